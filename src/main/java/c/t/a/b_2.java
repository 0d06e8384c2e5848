/*
 * Applies window insets to a ViewPager so that each child page sees the full insets rather than
 * what an earlier sibling consumed. The pager first applies them to itself, and consumed insets
 * are returned as they are. Otherwise every child gets the same insets, and the per-edge minimum
 * of what the children left becomes the result.
 */
package c.t.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class b_2 implements OnApplyWindowInsetsListener {

    /**
     * Reused across calls so that no Rect is allocated on each inset pass.
     */
    public final Rect a;
    public final ViewPager b;

    public b_2(ViewPager pager) {
        this.b = pager;
        a = new Rect();
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        insets = ViewCompat.onApplyWindowInsets(view, insets);

        if (insets.isConsumed()) {
            return insets;
        } else {
            Rect tempRect = this.a;
            tempRect.left = insets.getSystemWindowInsetLeft();
            tempRect.top = insets.getSystemWindowInsetTop();
            tempRect.right = insets.getSystemWindowInsetRight();
            tempRect.bottom = insets.getSystemWindowInsetBottom();
            int count = b.getChildCount();

            for (int i = 0; i < count; ++i) {
                WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(b.getChildAt(i), insets);
                // Example: the top inset is 50, one child leaves 0 and another leaves 50, so the
                // top reported back is 0.
                tempRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), tempRect.left);
                tempRect.top = Math.min(childInsets.getSystemWindowInsetTop(), tempRect.top);
                tempRect.right = Math.min(childInsets.getSystemWindowInsetRight(), tempRect.right);
                tempRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), tempRect.bottom);
            }
            return insets.replaceSystemWindowInsets(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
        }
    }
}
