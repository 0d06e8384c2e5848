package app.exam.list;

import android.view.View;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

/**
 * Same swap-and-advance logic as AnswerSwapClickListener, against ExamMeanAdapter fields.
 */
public final class NextProblemClickListener implements View.OnClickListener {
    public final ExamMeanAdapter owner;
    public final ExamProblem problem;

    /**
     * 현재 문제와 답을 교체하는 리스너
     * @param adapter 어댑터 객체
     * @param problem 교체 대상의 문제 객체
     */
    public NextProblemClickListener(ExamMeanAdapter adapter, ExamProblem problem) {
        this.owner = adapter;
        this.problem = problem;
    }

    @Override
    public final void onClick(View v) {
        final ExamMeanAdapter adapter = this.owner;
        final ExamProblem problem = this.problem;

        // swap answers with the current problem
        final Integer currentPosition = adapter.currentPosition;
        ExamProblem currProblem = adapter.problems.get(currentPosition);
        String temp = currProblem.getAnswer();
        currProblem.setAnswer(problem.getAnswer());
        problem.setAnswer(temp);

        adapter.checks.set(currentPosition, true);
        // advance to the next position, or fall back to selectedIndex at the end
        final int lowerBound = adapter.activeIndex - 1;
        final int nextUnlocked = adapter.selectedIndex;
        // Moves forward while below activeIndex - 1, otherwise falls back to selectedIndex; e.g.
        // activeIndex 4 moves 2 to 3 and 3 to selectedIndex.
        adapter.currentPosition = currentPosition < lowerBound ? adapter.currentPosition + 1 : nextUnlocked;
        adapter.listView.setSmoothScrollbarEnabled(true);
        adapter.listView.smoothScrollByOffset(1);
        adapter.listView.smoothScrollToPosition(adapter.currentPosition);
        adapter.notifyDataSetChanged();
    }
}
