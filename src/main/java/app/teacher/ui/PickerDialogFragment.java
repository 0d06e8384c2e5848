/*
 * Dialog for finding a teacher by name and asking to join. search resets paging to page 1, clears
 * the rows and calls requestPage, which sends the name and page with what 1. onScroll asks for the
 * next page once the last loaded row is visible. Tapping a row asks for confirmation, then sends
 * that teacher's tc_idx with what 2. The TeacherHandler made in onActivityCreated holds the
 * adapter, list and total row count that the paging reads.
 */
package app.teacher.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.teacher.Dao.Teacher;

import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;

import java.util.HashMap;

public class PickerDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, AbsListView.OnScrollListener {
	public static PickerDialogFragment instance;
	/** A page of teachers found by name (TeacherHandler what 1) and the join request (what 2). */
	public static final String SEARCH_PATH = "/my/teacher/search";
	public static final String JOIN_PATH = "/my/teacher/join";

	public EditText nameInput;
	public ListView listView;
	public View emptyLayout;
	public TeacherHandler presenter;
	public String name;
	public int page;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView and emptyLayout must already be set when this runs, because they are handed to
		// the presenter here.
		presenter = new TeacherHandler(getActivity());
		presenter.adapter = new TeacherAdapter(getActivity());
		presenter.listView = listView;
		presenter.emptyLayout = emptyLayout;
		listView.setAdapter(presenter.adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				askJoin(presenter.adapter.teachers.get(position));
			}
		});
	}

	/** Starts a search by name from its first page. */
	public void search() {
		name = nameInput.getText().toString();
		// The name is captured once, so later pages keep using it even if the input changes.
		page = 1;
		presenter.adapter.teachers.clear();
		presenter.adapter.notifyDataSetChanged();
		requestPage();
	}

	public void requestPage() {
		HashMap<String, String> params = new HashMap<>();
		params.put("name", name);
		params.put("page", String.valueOf(page));
		presenter.requestSender.sendRequest("teacherSearch", 1, SEARCH_PATH, params);
	}

	public void askJoin(final Teacher teacher) {
		// Passing null as the cancel listener means declining sends no request.
		DialogHelper.getInstance(getActivity()).showConfirmDialog(getString(R.string.teacherJoinAsk, teacher.getTc_nick()),
				new ConfirmDialog.ConfirmClickListener() {
					@Override
					public void onConfirm(View view) {
						HashMap<String, String> params = new HashMap<>();
						params.put("tc_idx", teacher.getTc_idx());
						presenter.requestSender.sendRequest("teacherJoin", 2, JOIN_PATH, params);
					}
				}, null);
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
		// The next page is asked for once the last row shows and the server holds more rows.
		if (totalItemCount > 0 && totalItemCount < presenter.total
				&& firstVisibleItem + visibleItemCount >= totalItemCount && !presenter.requestSender.loading) {
			page++;
			requestPage();
		}
	}

}
