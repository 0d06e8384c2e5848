/*
 * Reloads the reports for the selected book in the current order and redraws the sort arrow when
 * the screen asks for a refresh.
 */
package app.exam.fragment;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

public final class ReportRefreshHandler implements BaseMainActivity.RefreshListener {
    public final ExamListFragment fragment;

    public ReportRefreshHandler(ExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Nothing happens until a book is selected, which first occurs when onExamData builds the
        // book list.
        if (fragment.selectedBook != null) {
            ExamListFragment fragment = this.fragment;
            fragment.presenter.loadExamList(fragment.selectedBook.getBook_idx(), "", "R",
                    fragment.ascending ? "ASC" : "DESC");
            String sortLabel = fragment.ascending ? "\u25B2" : "\u25BC";
            fragment.sortView.setText(sortLabel);
        }
    }
}
