/*
 * Click handler for a coupon row that asks the user to confirm using the pass. On confirmation it
 * hands the adapter and coupon to UseCouponCallback, which sends the request.
 */
package app.coupon.adapter;

import android.view.View;

import com.brataren.eduspring.study_check.setting.Dao.Coupon;

import app.common.util.DialogHelper;

public final class CouponUseClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final Coupon coupon;

    public CouponUseClickListener(CouponAdapter adapter, Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View view) {
        CouponAdapter adapter = this.adapter;
        Coupon coupon = this.coupon;
        DialogHelper.getInstance(adapter.context).showConfirmDialog("이용권을 사용하시겠습니까?",
                new UseCouponCallback(adapter, coupon), null);
    }
}
