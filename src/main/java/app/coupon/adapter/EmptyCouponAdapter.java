/*
 * Coupon adapter that starts with an empty coupon list and takes its inflater and its context from
 * the given context, so it can be attached before any data arrives.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class EmptyCouponAdapter extends CouponAdapter {

    public Context rootContext;
    public Object owner;

    public EmptyCouponAdapter(Context context, Object owner) {
        this.rootContext = context;
        this.owner = owner;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = this.rootContext;
        this.coupons = new ArrayList<>();
        this.notifyDataSetChanged();
    }
}
