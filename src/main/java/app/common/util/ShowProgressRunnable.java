/*
 * Builds and shows DialogHelper's progress dialog. It creates a non-cancelable Dialog in the
 * NewDialog style holding the already inflated progressView at wrap-content size, and stores it in
 * DialogHelper.dialog so that dismissProgress can close it.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

public final class ShowProgressRunnable implements Runnable {
	public final Activity activity;

	@Override
	public final void run() {
		Activity activity = this.activity;
		DialogHelper.dialog = new Dialog(activity, R.style.NewDialog);
		DialogHelper.dialog.setCancelable(false);
		DialogHelper.dialog.addContentView(DialogHelper.progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		DialogHelper.dialog.show();
	}

	public ShowProgressRunnable(Activity activity) {
		this.activity = activity;
	}

}
