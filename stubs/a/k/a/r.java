package a.k.a;

import android.app.Fragment;

/** Stand-in for the fragment library's transaction. */
public abstract class r {

    /** Adds an operation on the fragment in the container; op 2 replaces what the container holds. */
    public abstract void d(int containerId, Fragment fragment, String tag, int op);

    /** Commits the transaction. */
    public abstract int c();
}
