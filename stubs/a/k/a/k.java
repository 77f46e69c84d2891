package a.k.a;

import android.app.FragmentManager;

/** Stand-in for the fragment library's fragment manager: the platform's FragmentManager. */
public class k {

    final FragmentManager platformManager;

    public k(FragmentManager platformManager) {
        this.platformManager = platformManager;
    }
}
