package c.t.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.g.j.j;
import c.g.j.p;
import c.g.j.w;

/**
 * Insets listener that keeps the pager's children from each taking up the insets on their own.
 */
public class b_2 implements j {

    public final Rect a;
    public final ViewPager b;

    public b_2(ViewPager pager) {
        this.b = pager;
        a = new Rect();
    }


    @Override
    public w a(View view, w insets) {
        // Lets the pager apply its own insets first; consumed insets are passed on unchanged.
        insets = p.n(view, insets);

        if (insets.f()) {
            return insets;
        } else {
            Rect tempRect = this.a;
            tempRect.left = insets.b();
            tempRect.top = insets.d();
            tempRect.right = insets.c();
            tempRect.bottom = insets.a();
            int count = b.getChildCount();

            // Each child gets the full insets, and only the smallest value taken on each side is
            // kept, for example children taking 10 and 0 at the top leave a top of 0.
            for (int i = 0; i < count; ++i) {
                w childInsets = p.d(b.getChildAt(i), insets);
                tempRect.left = Math.min(childInsets.b(), tempRect.left);
                tempRect.top = Math.min(childInsets.d(), tempRect.top);
                tempRect.right = Math.min(childInsets.c(), tempRect.right);
                tempRect.bottom = Math.min(childInsets.a(), tempRect.bottom);
            }
            return insets.g(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
        }
    }
}
