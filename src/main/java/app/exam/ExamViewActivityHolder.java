/*
 * Wraps the exam viewer activity so it can be handed to the page-move dialog as its listener.
 */
package app.exam;

import app.dialog.MovePageDialog;

import com.brataren.eduspring.study_check.report.ExamViewActivity;

public final class ExamViewActivityHolder implements MovePageDialog.MovePageListener {

    public final ExamViewActivity activity;

    public ExamViewActivityHolder(ExamViewActivity activity){
        this.activity = activity;
    }

}
