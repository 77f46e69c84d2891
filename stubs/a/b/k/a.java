package a.b.k;

/**
 * Stand-in for the shrunk AppCompat action bar: it hands each call on to a platform ActionBar,
 * the window's own (see v) or the one made from a toolbar (see s).
 */
public class a {

    android.app.ActionBar platformBar;

    /** Shows the up arrow. */
    public void m(boolean showHomeAsUp) {
        platformBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Sets the title. */
    public void o(CharSequence title) {
        platformBar.setTitle(title);
    }

    /** The bar's end when another replaces it; the platform bar holds nothing to release. */
    public void h() {
    }
}
