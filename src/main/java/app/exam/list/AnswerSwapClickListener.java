/*
 * Handles a tap on an answer button in the listening exam list. The tapped problem's answer is
 * swapped with the answer of the problem at the adapter's current index, and that index is marked
 * answered. The cursor then advances and the list scrolls and redraws.
 */
package app.exam.list;

import android.view.View;
import android.widget.ListView;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

public final class AnswerSwapClickListener implements View.OnClickListener {
    public final ExamProblemAdapter owner;
    public final ExamProblem problemItem;

    public AnswerSwapClickListener(ExamProblemAdapter adapter, ExamProblem currentItem) {
        this.owner = adapter;
        this.problemItem = currentItem;
    }

    @Override
    public final void onClick(View v) {
        final ExamProblemAdapter adapter = this.owner;
        final ExamProblem clickedProblem = this.problemItem;

        // Retrieve the currently selected item
        final java.util.List<ExamProblem> problemList = adapter.problems;
        final Integer activeIdx = adapter.currentIndex;
        ExamProblem activeProblem = problemList.get(activeIdx);

        // Swap answers between active and clicked items
        String temp = activeProblem.getAnswer();
        activeProblem.setAnswer(clickedProblem.getAnswer());
        // If the tapped problem is the active one, the swap changes nothing, but the row is still
        // marked answered.
        clickedProblem.setAnswer(temp);

        // Mark current selection as answered
        adapter.answered.set(activeIdx, true);

        // Update pointer to the next available selection
        final int boundIdx = adapter.unlockedCount - 1;
        final int defaultIdx = adapter.maxAllowed;
        // Example: with unlockedCount 5, boundIdx is 4. An active index of 2 moves to 3, while an
        // active index of 4 jumps to maxAllowed instead of 5.
        adapter.currentIndex = activeIdx < boundIdx
                ? adapter.currentIndex + 1
                : defaultIdx;

        ListView lv = adapter.listView;
        lv.setSmoothScrollbarEnabled(true);
        lv.smoothScrollByOffset(1);
        lv.smoothScrollToPosition(adapter.currentIndex);
        // The redraw makes getView repaint the status icons and backgrounds from the updated index
        // and answered list.
        adapter.notifyDataSetChanged();
    }
}
