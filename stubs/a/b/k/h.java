package a.b.k;

import a.k.a.e;

/**
 * Stand-in for the shrunk AppCompat activity base: a platform Activity (through the fragment
 * library's base, e) with its delegate, its action bar and up navigation.
 */
public class h extends e {

    private k delegate;

    /** The delegate. */
    public k p() {
        if (delegate == null) {
            delegate = new k(this);
        }
        return delegate;
    }

    /** The action bar, or null when the window has none and no toolbar was set. */
    public a q() {
        p().E();
        return delegate.i;
    }

    /** Up navigation; true when handled. */
    public boolean t() {
        return false;
    }

    /** The platform's up press reaches t() first. */
    @Override
    public boolean onNavigateUp() {
        return t() || super.onNavigateUp();
    }
}
