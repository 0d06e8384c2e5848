package app.teacher.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity;

public class TeacherFragment extends Fragment {
	public static TeacherFragment instance;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getSupportFragmentManager();
		BaseMainActivity activity = (BaseMainActivity) getActivity();

		String titleStr = getResources().getString(R.string.LabelTeacher);
		activity.titleView.setText(titleStr);
		// 설정되지 않은 참조를 사용하므로 항상 예외 발생
		throw null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 설정되지 않은 참조를 사용하므로 항상 예외 발생
		throw null;
	}
}
