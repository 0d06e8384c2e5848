package app.exam.paper;

import com.brataren.eduspring.study_check.exam.ExamActivity;

import app.study.core.feature.dialog.content.ContentDialogFactory;

/**
 * Holds the exam activity as a content dialog callback; when the guide closes, it loads the problems.
 */
public final class ExamActivityHolder implements ContentDialogFactory.Callback {
    public final ExamActivity owner;

    public ExamActivityHolder(ExamActivity activity) {
        this.owner = activity;
    }

    /** The guide closed: load the problems it held back. */
    @Override
    public void onContentClosed() {
        owner.loadProblems();
    }
}
