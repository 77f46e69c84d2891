/*
 * Only op 2 works here; the library's transaction also handles add and remove.
 */
package a.k.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

/** Stand-in for the fragment library's transaction on one manager: a platform FragmentTransaction. */
public class a extends r {

    private final FragmentTransaction transaction;

    public a(k manager) {
        transaction = manager.platformManager.beginTransaction();
    }

    @Override
    public void d(int containerId, Fragment fragment, String tag, int op) {
        if (op != 2) {
            throw new UnsupportedOperationException("Only op 2 (replace) is stood in for, not " + op);
        }
        transaction.replace(containerId, fragment, tag);
    }

    @Override
    public int c() {
        return transaction.commit();
    }
}
