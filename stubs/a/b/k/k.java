package a.b.k;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

/** Stand-in for the shrunk AppCompat delegate of an activity (see h). */
public class k {

    /** The host activity. */
    public Object d;
    public Window f;
    /** The window callback before any toolbar wraps it. */
    public Window.Callback g;
    /** The action bar, once made. */
    public a i;
    public MenuInflater j;
    public CharSequence k;

    public k(Activity activity) {
        d = activity;
        f = activity.getWindow();
        g = f.getCallback();
        k = activity.getTitle();
    }

    /** Makes the window decor's action bar when the window has one and no bar is set yet. */
    public void E() {
        if (i == null && f.hasFeature(Window.FEATURE_ACTION_BAR)) {
            i = new v((Activity) d);
        }
    }

    /** Invalidates the options menu. */
    public void g() {
        ((Activity) d).invalidateOptionsMenu();
    }
}
