package app.exam.list;

import android.view.View;

/**
 * Lets the user select a row only up to selectedIndex.
 */
public final class JumpToProblemListener implements View.OnClickListener {
    public final ExamMeanAdapter owner;
    public final int index;

    /**
     * 직접 문제 이동하는 리스너
     * @param adapter 어댑터 객체
     * @param targetIndex 직접 선택한 아이템 인덱스
     */
    public JumpToProblemListener(ExamMeanAdapter adapter, int targetIndex) {
        this.owner = adapter;
        this.index = targetIndex;
    }

    @Override
    public final void onClick(View v) {
        final ExamMeanAdapter adapter = this.owner;
        final int targetIndex = this.index;

        // if selectedIndex larger then set it to targetIndex
        final int currentUnlocked = adapter.selectedIndex;
        // Rows past selectedIndex are ignored and nothing is redrawn.
        if (currentUnlocked >= targetIndex) {
            adapter.currentPosition = targetIndex;
            adapter.notifyDataSetChanged();
        }
    }
}
