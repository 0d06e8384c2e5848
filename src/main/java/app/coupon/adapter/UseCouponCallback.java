/*
 * Confirm-button handler that sends the use-coupon request (what 1) for one coupon through the
 * adapter's controller, with the coupon's seq as the only parameter. It needs adapter.controller
 * set, which the coupon list fragment does when its activity is created.
 */
package app.coupon.adapter;

import android.view.View;

import com.brataren.eduspring.study_check.setting.Dao.Coupon;

import app.dialog.ConfirmDialog;
import app.myinfo.presenter.MyinfoHandler;

import java.util.HashMap;

public class UseCouponCallback extends ConfirmDialog.ConfirmClickListener {
    public final CouponAdapter adapter;
    public final Coupon coupon;

    @Override
    public void onConfirm(View view) {
        MyinfoHandler controller = adapter.controller;
        String seq = coupon.getSeq();

        HashMap<String, String> params = new HashMap<>();
        params.put("seq", seq);
        controller.requestSender.sendRequest("useCoupon", 1, "/my/ticket/use", params);
    }

    public UseCouponCallback(CouponAdapter adapter, Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }
}
