/*
 * Takes server replies for the my-info screens as Messages and updates the UI from them.
 * handleMessage closes the progress dialog, chooses a case by msg.what, and wraps msg.obj's text
 * in an AuthResultHandler whose overridden onAuthSuccess and showErrorMessage act on the reply.
 * Some successes send follow-up requests through requestSender with the what code of the case that
 * handles their reply: 4 leads to 5, 1 reloads through 0, and 3 reloads through 2. The view
 * fields, requestSender and activity are filled in from outside, by MyinfoPresenter, before
 * replies arrive.
 */
package app.myinfo.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;
import com.brataren.eduspring.study_check.setting.Dao.Coupon;
import com.brataren.eduspring.study_check.setting.Dao.DeviceRegState;

import api.model.AuthResultHandler;
import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import app.coupon.adapter.CouponAdapter;
import app.coupon.adapter.DeviceAdapter;
import app.coupon.ui.PasswordCompleteFragment;
import app.network.ApiBridge;
import app.network.ApiService;
import common.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MyinfoHandler extends Handler {
	public LinearLayout emptyLayout;
	public EditText currentPwField;
	public EditText newPwField;
	public ApiBridge requestSender;
	/**
	 * Read once when the handler is built, so ApiService.instance must exist by then; its gson
	 * parses the coupon and device lists.
	 */
	public ApiService api = ApiService.instance;

	public ListView listView;
	public CouponAdapter couponAdapter;
	public DeviceAdapter deviceAdapter;

	public Context context;
	public FragmentActivity activity;

	public WeakReference<FragmentActivity> activityRef;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every reply, whether success or failure, closes the progress dialog before it is
		// handled.
		DialogHelper.dismissProgress();

		switch (msg.what) {
			case 4: // 비밀번호 변경 토큰 수신 후 변경 요청
				// The first step of a password change: this reply carries only a pwToken.
				new AuthResultHandler(this.context, msg.obj.toString(), "getToken"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						String pwToken = AppUtil.getValue(jsonStr, "pwToken");
						try {
							HashMap<String, String> params = new HashMap<>();
							params.put("pwd", AppUtil.encode(currentPwField.getText().toString()));
							params.put("chgPwd", AppUtil.encode(newPwField.getText().toString()));
							params.put("pwToken", pwToken);
							// Both passwords are encoded and sent together with the token in one
							// update, whose reply comes back as what 5.
							requestSender.sendRequest("passwdChangeUpdate", 5, "/my/update/pwd", params);
						} catch (Exception e) {
							AppUtil.handleException(e);
						}
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 0: // 이용권 목록
				new AuthResultHandler(this.context, msg.obj.toString(), "myCouponList"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						JSONArray list = AppUtil.getJsonArray(jsonStr, "list");
						ArrayList<Coupon> couponList = api.gson.fromJson(list.toString(), new TypeToken<ArrayList<Coupon>>(){}.getType());

						// An empty list sets emptyLayout as the list's empty view. The adapter
						// still receives the empty list, so earlier rows disappear.
						if(couponList.size() <= 0) {
							listView.setEmptyView(emptyLayout);
						}

						couponAdapter.coupons = couponList;
						couponAdapter.notifyDataSetChanged();
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 2: // 기기 목록
				new AuthResultHandler(this.context, msg.obj.toString(), "deviceStateListLoad"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						JSONArray list = AppUtil.getJsonArray(jsonStr, "list");
						ArrayList<DeviceRegState> deviceList = api.gson.fromJson(list.toString(), new TypeToken<ArrayList<DeviceRegState>>(){}.getType());

						if(deviceList.size() <= 0) {
							listView.setEmptyView(emptyLayout);
						}
						deviceAdapter.devices = deviceList;
						deviceAdapter.notifyDataSetChanged();
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 1: // 이용권 사용
				new AuthResultHandler(context, msg.obj.toString(), "useCoupon"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						Toast.makeText(context, "이용권을 사용하였습니다.", Toast.LENGTH_SHORT).show();

						String endDate = AppUtil.getValue(jsonStr, "useEDate");
						Member memberInfo = WsApplication.getCurrentMember();

						// Only a reply with useEDate changes the member, setting the new end date
						// and payYn to Y; the member is stored back either way.
						if(endDate != null){
							memberInfo.setUseEDate(endDate);
							memberInfo.setPayYn("Y");
						}

						WsApplication.currentMember = memberInfo;
						// 이용권 데이터 재로딩
						requestSender.sendRequest("myCouponList", 0, "/my/ticket/list", null);
					}
					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 5 : // 비밀번호 수정 완료
				new AuthResultHandler(this.context, msg.obj.toString(), "passwdChangeUpdate"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						PasswordCompleteFragment changePasswordCompleteScreen = new PasswordCompleteFragment();
						FragmentManager fm = activity.getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						// On success the screen in fragmentContainer is swapped for the completion
						// fragment.
						ft.replace(R.id.fragmentContainer, changePasswordCompleteScreen, null);
						ft.commit();
					}
					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 3: // 기기 등록
				new AuthResultHandler(this.context, msg.obj.toString(), "myDeviceReg"){
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						// 기기 목록 데이터 재로딩
						requestSender.sendRequest("deviceStateListLoad", 2, "/my/device/list", null);
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 6: // 학교 변경
				// This case uses activity rather than context, because the success path both shows
				// a dialog on it and finishes it.
				new AuthResultHandler(this.activity, msg.obj.toString(), "schoolChange"){
					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onAuthSuccess(String json, String data) {
						// Pressing OK on the confirmation closes the activity.
						DialogHelper.getInstance(activity).showMessageWithCallback("학교가 변경되었습니다.", new ConfirmDialog.ConfirmClickListener() {
							@Override
							public void onConfirm(View v) {
								activity.finish();
							}
						});
					}
				};
				break;
			default:
				break;
		}
	}
}
