/*
 * Click handler for one row of MovePageDialog: it moves the exam pager to its stored zero-based
 * page index, then closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.exam.ExamViewActivityHolder;

public class MovePageClickListener implements View.OnClickListener {
    public final MovePageDialog dialog;
    public final int page;

    @Override
    public void onClick(View arg1) {
        // The dialog's listener must be an ExamViewActivityHolder; the cast reaches its activity's
        // view pager, whose index matches the row index given at construction.
        MovePageDialog.MovePageListener listener = this.dialog.listener;
        ((ExamViewActivityHolder) listener).activity.viewPager.setCurrentItem(this.page);
        this.dialog.dismiss();
    }

    public MovePageClickListener(MovePageDialog dialog, int page) {
        this.dialog = dialog;
        this.page = page;
    }
}
