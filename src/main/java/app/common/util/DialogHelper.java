/*
 * Shows the app's dialogs through static state. getInstance stores the context that the instance
 * methods use. On its first call only, it also creates the shared instance, a Dialog and the
 * LayoutInflater. The message methods build a ConfirmDialog and set its listeners and flags
 * through ConfirmDialog.instance before showing it. The progress methods keep one dialog in the
 * static dialog field, which showNetworkError also replaces. Each show method first calls
 * isInvalidContext and drops the request for a null context or a finishing Activity, and most
 * discard any exception.
 */
package app.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brataren.eduspring.R;

import app.dialog.ConfirmDialog;

import java.util.ArrayList;

public class DialogHelper {

	public static DialogHelper instance = null;

	/**
	 * Overwritten on every getInstance call, so the instance methods always use the latest
	 * caller's context.
	 */
	public static Context context;
	public static LayoutInflater inflater = null;
	public static View progressView = null;
	public ConfirmDialog messageDialog = null;
	/**
	 * Holds either the progress dialog or the network-error dialog, whichever was shown last;
	 * dismissProgress closes whichever it is.
	 */
	public static Dialog dialog;

	//목록 다이알로그 보여주기
	public void showListDialog(String title, ArrayList<String> data, DialogInterface.OnClickListener clickCallback){

		if (isInvalidContext(context)) {
			return;
		}

		try {
			String[] item_list = new String[data.size()];
			// toArray fills the presized array, so item i of the dialog is data.get(i), and
			// clickCallback receives that same index.
			item_list = data.toArray(item_list);

			AlertDialog alert = new AlertDialog.Builder(context).setTitle(title).setItems(item_list, clickCallback).create();
			alert.show();
		} catch (Exception e) {}
	}

	//확인 버튼 Yes / No 다이알로그
	public void showConfirmDialog(String message, ConfirmDialog.ConfirmClickListener okCallback, final ConfirmDialog.ConfirmClickListener cancelCallback){
		if (isInvalidContext(context)) {
			return;
		}
		try {
			messageDialog = ConfirmDialog.create(context);
			messageDialog.message = message;
			ConfirmDialog.instance.okListener = okCallback;
			ConfirmDialog.instance.showCancel = true;
			ConfirmDialog.instance.cancelListener = cancelCallback;
			// This is the only confirm dialog here that the back key can close; the titled and
			// message-only variants set it to false.
			ConfirmDialog.instance.setCancelable(true);
			messageDialog.show();
		} catch (Exception e) {}
	}

	//타이틀과 확인 버튼 따로두 설정 처리 할수 있는 다이알로그
	public void showTitledConfirmDialog(String title, String cancelText, String message, ConfirmDialog.ConfirmClickListener okCallback, final ConfirmDialog.ConfirmClickListener cancelCallback){
		if (isInvalidContext(context)) {
			return;
		}
		try {
			ConfirmDialog confirmDialog = ConfirmDialog.create(context);
			confirmDialog.message = message;
			ConfirmDialog.instance.title = title;
			ConfirmDialog.instance.cancelText = cancelText;
			ConfirmDialog.instance.okListener = okCallback;
			ConfirmDialog.instance.showCancel = true;
			ConfirmDialog.instance.cancelListener = cancelCallback;
			// Not cancelable, so the user has to press one of the two buttons.
			ConfirmDialog.instance.setCancelable(false);
			confirmDialog.show();
		} catch (Exception e) {}

	}

	//보여줄 메시지 내용만 설정할수 있는 다이알로그
	public void showMessage(String message){
		if (isInvalidContext(context)) {
			return;
		}
		try {
			messageDialog = ConfirmDialog.create(context);
			messageDialog.message = message;
			ConfirmDialog.instance.setCancelable(false);
			messageDialog.show();
		} catch (Exception e) {}
	}

	// 보여줄 메시지 내용과 콜백을 받는 다이알로그
	public void showMessageWithCallback(String message, ConfirmDialog.ConfirmClickListener callback){
		if (isInvalidContext(context)) {
			return;
		}
		try {
			messageDialog = ConfirmDialog.create(context);
			messageDialog.message = message;
			ConfirmDialog.instance.okListener = callback;
			ConfirmDialog.instance.setCancelable(false);
			messageDialog.show();
		} catch (Exception e) {}
	}

	public static void showProgress(final Activity activity){
		if (isInvalidContext(activity)) {
			return;
		}
		try {
			// A progress dialog that is still showing is dismissed before the new one takes its place.
			if(dialog != null) dismissProgress();

			// inflater is set only in getInstance, so getInstance must have run before
			// showProgress. Each call inflates a fresh view and starts its frame animation.
			progressView = inflater.inflate(R.layout.progress, null, false);
			ImageView progress = (ImageView) progressView.findViewById(R.id.progress);
			AnimationDrawable progressDrawable = (AnimationDrawable)progress.getBackground();
			progressDrawable.start();

			// run is called directly rather than posted, so the dialog is built and shown on the
			// calling thread.
			new ShowProgressRunnable(activity).run();
		} catch (Exception e) {}
	}

	public static void dismissProgress() {
		try {
			if(dialog == null)return;
			if(dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {}
	}

	public static DialogHelper getInstance(Context context){
		DialogHelper.context = context;

		// The Dialog and inflater come from the first context only; later calls change just the
		// static context.
		if(instance == null){
			instance = new DialogHelper();
			dialog = new Dialog(context);
			inflater = LayoutInflater.from(context);
		}
		return instance;
	}

	public static boolean isInvalidContext(Context context) {
		if (context == null) {
			return true;
		}
		// Only an Activity can be rejected for finishing; any other non-null context counts as
		// usable.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return true;
			}
		}
		return false;
	}

	public static void showNetworkError(Activity activity, DialogInterface.OnClickListener callback){
		if (isInvalidContext(activity)) {
			return;
		}

		String message =  activity.getResources().getString(R.string.networkErrorText);

		// The negative button only closes the dialog through the shared DismissClickListener; the
		// positive one hands control to callback.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false).setPositiveButton("재시도", callback).setNegativeButton("닫기", DismissClickListener.INSTANCE);

		// Storing the alert in dialog means a later dismissProgress closes this error dialog as
		// well.
		dialog = builder.setMessage(message).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}
