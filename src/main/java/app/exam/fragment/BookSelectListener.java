/*
 * Handles a choice in the book dialog. which indexes bookList's items, which start with the "전체
 * 목록" entry just as bookNames does. The listener stores the chosen book, updates the name and the
 * sort arrow, and reloads the reports for that book in the current order.
 */
package app.exam.fragment;

import android.content.DialogInterface;

import com.brataren.eduspring.study_check.exam.Dao.ExamBookItem;

public final class BookSelectListener implements DialogInterface.OnClickListener {
    public final ExamListFragment fragment;

    public BookSelectListener(ExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This holds only if the dialog's labels came from the same onExamData call that set
        // bookList.
        ExamBookItem bookItem = fragment.bookList.getBookItemList().get(which);
        fragment.selectedBook = bookItem;
        fragment.bookNameView.setText(bookItem.getBook_name());
        String sortLabel = fragment.ascending ? "\u25B2" : "\u25BC";
        fragment.sortView.setText(sortLabel);
        fragment.presenter.loadExamList(bookItem.getBook_idx(), "", "R",
                fragment.ascending ? "ASC" : "DESC");
    }
}
