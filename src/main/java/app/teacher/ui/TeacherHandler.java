/*
 * A Handler that receives the teacher screens' replies. Its ApiBridge is built with this handler,
 * so replies come back here. Each message first dismisses the progress dialog and then parses
 * msg.obj through an AuthResultHandler whose callbacks act on the result. Code 0 replaces the
 * adapter's rows, code 1 appends a page and records the total, and code 2 shows a confirmation and
 * then finishes the activity. The caller must set adapter, listView and emptyLayout before any
 * code 0 or 1 reply arrives.
 */
package app.teacher.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.teacher.Dao.Teacher;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import api.model.AuthResultHandler;
import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import app.network.ApiBridge;
import app.network.ApiService;
import common.util.AppUtil;

/**
 * Dispatches the teacher screens' replies by msg.what: 0 the member's teachers, 1 a page of
 * search results (added to the rows already shown), 2 a join request sent.
 */
public class TeacherHandler extends Handler {
	public FragmentActivity activity;
	public ApiBridge requestSender;
	/**
	 * Holds the rows. Codes 0 and 1 change its teachers list.
	 */
	public TeacherAdapter adapter;
	public ListView listView;
	/**
	 * Set as the list's empty view only when a reply leaves no rows.
	 */
	public View emptyLayout;
	/** The number of search results on the server, over all pages. */
	public int total;

	public TeacherHandler(FragmentActivity activity) {
		this.activity = activity;
		// Built with this handler so that every reply is delivered to handleMessage.
		this.requestSender = new ApiBridge(activity, this);
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Runs for every code, including unknown ones, so the spinner closes whatever the reply.
		DialogHelper.dismissProgress();

		switch (msg.what) {
			case 0: // 선생님 목록
			case 1: // 선생님 검색
				// The handler object is not kept. Its callbacks below are what act on the reply.
				new AuthResultHandler(activity, msg.obj.toString(), "teacherList") {
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						// A reply without a "list" array gives an empty list, because getJsonArray
						// returns an empty array.
						ArrayList<Teacher> list = ApiService.gson.fromJson(AppUtil.getJsonArray(jsonStr, "list").toString(),
								new TypeToken<ArrayList<Teacher>>(){}.getType());
						// msg is final so the callback can read its code. With code 0 and 3
						// teachers, the list shows 3 rows. With code 1, a page of 10 after 10
						// shown gives 20 rows, and total takes total_List_Count.
						if (msg.what == 0) adapter.teachers.clear();
						else total = Integer.parseInt(AppUtil.getValue(jsonStr, "total_List_Count"));
						adapter.teachers.addAll(list);
						// Set only when rows are empty. The ListView then shows it again whenever
						// the adapter is empty.
						if (adapter.teachers.isEmpty()) {
							listView.setEmptyView(emptyLayout);
						}
						// Must follow every change to teachers, because the list reads it
						// directly.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						// On error the rows are left unchanged, and only a short toast is shown.
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			case 2: // 가입 요청
				new AuthResultHandler(activity, msg.obj.toString(), "teacherJoin") {
					@Override
					public void onAuthSuccess(String jsonStr, String data) {
						// The activity is finished only after the member confirms the message.
						DialogHelper.getInstance(activity).showMessageWithCallback("가입을 요청했습니다.", new ConfirmDialog.ConfirmClickListener() {
							@Override
							public void onConfirm(View v) {
								activity.finish();
							}
						});
					}

					@Override
					public void showErrorMessage(String errCode, String errMsg) {
						Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
					}
				};
				break;
			default:
				// Other codes only close the progress dialog.
				break;
		}
	}
}
