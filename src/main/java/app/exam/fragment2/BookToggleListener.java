/*
 * Refresh handler for ExamMainFragment that reloads exams with the current book and sort order,
 * then redraws the arrow from ascending, which this class never changes.
 */
package app.exam.fragment2;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

public final class BookToggleListener implements BaseMainActivity.RefreshListener {
    public final ExamMainFragment fragment;

    @Override
    public final void onRefresh() {
        ExamMainFragment examMainFragment = this.fragment;
        examMainFragment.reloadExams();
        examMainFragment.arrowText.setText(examMainFragment.ascending ? "▲" : "▼");
    }

    public BookToggleListener(ExamMainFragment fragment) {
        this.fragment = fragment;
    }
}
