/*
 * Keeps the exam header in step with the pager. While scrolling, the title follows the page that
 * is mostly in view. When a page is selected, the page counter and the Prev/Next buttons are
 * updated from the adapter's total page count.
 */
package app.exam.paper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.ExamActivity;

public class ExamPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ExamActivity owner;

    /**
     * 페이지 변경 리스너 초기화
     *
     * @param activity 시험 액티비티 객체
     */
    public ExamPageChangeListener(ExamActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Past halfway the title switches to the next page. For example, position 2 with offset
        // 0.7 shows page 3's title, and with offset 0.3 shows page 2's.
        int evalPos = (positionOffset > 0.5) && (positionOffset != 1) ? position + 1 : position;
        owner.examNameView.setText(owner.pagerAdapter.getPageTitle(evalPos));
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int position) {

        // 페이지 범위 체크 Next, Prev 버튼 show/hide 처리
        int pageWithoutListenWordPage = owner.pagerAdapter.listenWordCount - 1;
        if (position == pageWithoutListenWordPage) {
            owner.nextButton.setVisibility(View.INVISIBLE);
        } else {
            owner.nextButton.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            owner.prevButton.setVisibility(View.INVISIBLE);
        } else {
            owner.prevButton.setVisibility(View.VISIBLE);
        }

        // The counter is 1-based: position 4 of 15 pages passes 5 and 15 to the format.
        owner.pageNumView.setText(owner.getResources().getString(R.string.ExamPaperNum, position + 1, owner.pagerAdapter.listenWordCount));
    }
}
