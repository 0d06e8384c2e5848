package app.teacher.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that acts as its own key and scroll listener. onKey returns false, so every
 * key event passes through to default handling.
 */
public class PickerDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, AbsListView.OnScrollListener {
	public static PickerDialogFragment instance;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 설정되지 않은 참조를 사용하므로 항상 예외 발생
		throw null;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 설정되지 않은 참조를 사용하므로 항상 예외 발생
		throw null;
	}

}
