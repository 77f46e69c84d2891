package a.k.a;

import android.app.Activity;

/** Stand-in for the fragment library's activity base: a platform Activity with its fragment manager. */
public class e extends Activity {

    /** The fragment manager. */
    public k l() {
        return new k(getFragmentManager());
    }
}
