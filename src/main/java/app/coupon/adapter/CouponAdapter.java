/*
 * Binds a list of coupons to list rows. Each row shows the teacher's image with a gender-based
 * placeholder, the teacher nickname and the coupon period, and tapping the row opens a
 * confirmation that leads to using that coupon. A subclass fills in the context, inflater and
 * coupons fields, and getView needs all three. The hosting list fragment assigns controller later,
 * and the use request needs it.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.setting.Dao.Coupon;

import common.util.AppUtil;
import app.myinfo.presenter.MyinfoHandler;
import app.network.ApiService;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list that getCount and getItem read directly, so it must be non-null before the list
     * view asks for rows.
     */
    public ArrayList<Coupon> coupons;

    public MyinfoHandler controller;

    public ApiService api = ApiService.instance;

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        if (v == null) {
            v = inflater.inflate(R.layout.adapter_myinfo_coupon, null);
        }

        TextView teacherNick = AppUtil.findView(v, R.id.TeacherNick);
        LinearLayout couponContent = AppUtil.findView(v, R.id.Coupon_content);
        NetworkImageView teacherImg = AppUtil.findView(v, R.id.teacher_image);
        TextView userPeriod = AppUtil.findView(v, R.id.UserPeriod);

        final Coupon data = coupons.get(position);

        String gender = data.getGender();
        // Gender "0" gets the woman placeholder and any other value gets the man placeholder; a
        // null gender would throw here.
        if (gender.equals("0")) {
            teacherImg.setDefaultImageResId(R.drawable.img_woman);
        } else {
            teacherImg.setDefaultImageResId(R.drawable.img_man);
        }

        teacherImg.setImageUrl(data.getTc_img(), api.getImageLoader());
        teacherNick.setText(data.getTc_nick());
        // An empty days string means a month-based coupon: month 3 fills the template with "3" and
        // the month unit. Otherwise the days value and the day unit are used.
        if (data.getDays().isEmpty()) {

            userPeriod.setText(context.getResources().getString(R.string.couponTxt, data.getMonth() + "", "개월"));
        } else {
            userPeriod.setText(context.getResources().getString(R.string.couponTxt, data.getDays() + "", "일"));
        }
        // A recycled row gets a new listener each time, so a tap always acts on the coupon now at
        // this position.
        couponContent.setOnClickListener(new CouponUseClickListener(this, data));
        return v;
    }
}
