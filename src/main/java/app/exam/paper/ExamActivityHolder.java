package app.exam.paper;

import com.brataren.eduspring.study_check.exam.ExamActivity;

import app.study.check.core.dialog.content.ContentDialogFactory;

/**
 * Holds the exam activity as a content dialog callback; it adds no behavior of its own.
 */
public final class ExamActivityHolder implements ContentDialogFactory.Callback {
    public final ExamActivity owner;

    public ExamActivityHolder(ExamActivity activity) {
        this.owner = activity;
    }
}
