/*
 * My-info screen that shows the current member's name, phone, school and end date of use, and
 * lists the member's devices. It also opens the coupon, password, phone and school screens. When
 * the activity is created, it sets the title, hides refresh and links presenter and device adapter
 * both ways. On every resume it reads the current member again and asks the presenter to reload
 * the device list (what 2). The view fields, presenter and adapter must be assigned before
 * onActivityCreated, since they are used without null checks.
 */
package app.coupon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity;
import com.brataren.eduspring.study_check.login.Dao.Member;
import com.brataren.eduspring.study_check.register.SchoolActivity_;
import com.brataren.eduspring.study_check.setting.CouponActivity_;
import com.brataren.eduspring.study_check.setting.PhoneUpdateActivity_;
import com.brataren.eduspring.study_check.setting.PwModifyActivity_;

import app.coupon.adapter.DeviceAdapter;
import app.myinfo.presenter.MyinfoHandler;

public class MemberFragment extends Fragment {

    public static MemberFragment instance;

    public Member member;

    /** The device registration call (MyinfoHandler what 3), sent from the device list's rows. */
    public static final String DEVICE_REG_PATH = "/my/device/reg";

    public TextView nameText, phoneText, schoolText, useEDateText;
    public ListView deviceList;
    public MyinfoHandler presenter;
    public DeviceAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().getSupportFragmentManager();
        BaseMainActivity activity = (BaseMainActivity) getActivity();
        activity.titleView.setText(getResources().getString(R.string.LabelMyinfo));
        activity.setRefreshVisible(false, null);
        presenter.deviceAdapter = adapter;
        presenter.listView = deviceList;
        adapter.controller = presenter;
        deviceList.setAdapter(adapter);

        // The end date is set here and again in onResume, which also fills name, phone and school.
        member = WsApplication.getCurrentMember();
        useEDateText.setText(getResources().getString(R.string.MyinfoUseEDate, member.getUseEDate()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on resume so the screen reflects the member as it is now.
        member = WsApplication.getCurrentMember();
        useEDateText.setText(getResources().getString(R.string.MyinfoUseEDate, member.getUseEDate()));
        nameText.setText(member.getMb_name());
        phoneText.setText(member.getMb_phone());
        schoolText.setText(member.getSchoolName());
        // The device list is loaded again on every return, like the coupon list.
        presenter.requestSender.sendRequest("deviceStateListLoad", 2, "/my/device/list", null);
    }

    public void openCoupons() {
        startActivity(new Intent(getActivity(), CouponActivity_.class));
    }

    public void openPwModify() {
        startActivity(new Intent(getActivity(), PwModifyActivity_.class));
    }

    public void openPhoneUpdate() {
        startActivity(new Intent(getActivity(), PhoneUpdateActivity_.class));
    }

    public void openSchoolChange() {
        Intent intent = new Intent(getActivity(), SchoolActivity_.class);
        intent.putExtra("type", "modify");
        startActivity(intent);
    }
}
