/*
 * Dialog click handler for choosing a book. Index i picks the item at the same position in the
 * fragment's bookList, whose entry 0 is the all-books item added in onExamData. It then updates
 * the book label and sort arrow and reloads the exams.
 */
package app.exam.fragment2;

import android.content.DialogInterface;

import com.brataren.eduspring.study_check.exam.Dao.ExamBookItem;

public final class BookSelectListener implements DialogInterface.OnClickListener {
    public final ExamMainFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExamMainFragment examMainFragment = this.fragment;
        examMainFragment.selectedBook = (ExamBookItem) examMainFragment.bookList.getBookItemList().get(i);
        examMainFragment.selectedBookText.setText(examMainFragment.selectedBook.getBook_name());
        examMainFragment.arrowText.setText(examMainFragment.ascending ? "▲" : "▼");
        examMainFragment.reloadExams();
    }

    public BookSelectListener(ExamMainFragment fragment) {
        this.fragment = fragment;
    }
}
