/*
 * Base dialog fragment that holds the state a sub-report list needs: the list and OK button views,
 * the selected exam item, its adapter and a presenter. Its lifecycle overrides only call the
 * superclass, and subclasses fill in the fields.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import exam.presenter.ExamPresenterBase;
import app.exam.adapter2.ReportSubAdapter;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

public class ExamSubBaseFragment extends androidx.fragment.app.DialogFragment {
    public static ExamSubBaseFragment instance;

    public ListView listView;

    public Button okButton;

    public ExamListItem turnItem;

    public ReportSubAdapter adapter;

    public ExamPresenterBase presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
