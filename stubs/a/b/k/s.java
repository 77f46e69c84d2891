package a.b.k;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompat's toolbar action bar. The window callback is the activity; the toolbar
 * is handed to Activity.setActionBar, whose bar takes the activity title (the one given here)
 * unless the toolbar has its own, and wraps the window callback for the toolbar's menu.
 */
public class s extends a {

    /** The window callback that the toolbar bar uses. */
    public final Window.Callback c;

    /**
     * The title argument is unused here, unlike AppCompat.
     */
    public s(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        Activity activity = (Activity) callback;
        activity.setActionBar(toolbar);
        platformBar = activity.getActionBar();
        c = activity.getWindow().getCallback();
    }
}
