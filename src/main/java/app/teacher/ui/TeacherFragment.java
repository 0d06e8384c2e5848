package app.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity;
import com.brataren.eduspring.study_check.teacher.TeacherSearchActivity_;

/**
 * The member's teachers with the state of each join request; the search screen asks to join more.
 */
public class TeacherFragment extends Fragment {
	public static TeacherFragment instance;
	/** The member's teachers (TeacherHandler what 0). */
	public static final String LIST_PATH = "/my/teacher/list";

	public ListView listView;
	public View emptyLayout;
	public TeacherHandler presenter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getSupportFragmentManager();
		BaseMainActivity activity = (BaseMainActivity) getActivity();

		String titleStr = getResources().getString(R.string.LabelTeacher);
		activity.titleView.setText(titleStr);
		activity.setRefreshVisible(false, null);
		presenter = new TeacherHandler(activity);
		presenter.adapter = new TeacherAdapter(activity);
		presenter.listView = listView;
		presenter.emptyLayout = emptyLayout;
		listView.setAdapter(presenter.adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loaded on every return, so a request sent from the search screen shows at once.
		presenter.requestSender.sendRequest("myTeacherList", 0, LIST_PATH, null);
	}

	public void openSearch() {
		startActivity(new Intent(getActivity(), TeacherSearchActivity_.class));
	}
}
