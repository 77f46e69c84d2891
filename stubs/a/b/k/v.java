package a.b.k;

import android.app.Activity;

/** Stand-in for AppCompat's window decor action bar: the platform bar of an activity's window. */
public class v extends a {

    public v(Activity activity) {
        platformBar = activity.getActionBar();
    }
}
