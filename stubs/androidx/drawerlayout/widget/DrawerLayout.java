package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for DrawerLayout: a FrameLayout whose child with a start or end layout_gravity is the
 * drawer, drawn over the content when open (visible) and hidden when shut. The layout shuts it at
 * start.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawer child with this gravity, or null. */
    public View e(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }

    /** The name of a drawer gravity. */
    public static String j(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /** Opens the drawer. */
    public void q(View drawerView, boolean animate) {
        // The animate flag is ignored and the drawer shows at once; DrawerLayout slides it in when
        // animation is asked for.
        drawerView.setVisibility(VISIBLE);
    }

    /** Whether the drawer is open. */
    public boolean m(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }

    /** Closes the drawer with this gravity. */
    public void b(int gravity) {
        View drawerView = e(gravity);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + j(gravity));
        }
        drawerView.setVisibility(GONE);
    }
}
