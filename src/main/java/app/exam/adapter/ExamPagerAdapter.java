/*
 * Supplies the exam viewer's pages from a problem list split into five sections, in order:
 * meaning, word, blank, listening meaning and listening word. setProblemList turns the section
 * sizes into running totals. getItem and getPageTitle compare a position against those totals in
 * order to choose the section and the index within it. getCount returns the last total. Each
 * fragment it builds gets its problem group as arguments, is appended to fragments and is
 * published in a static instance field of its base class.
 */
package app.exam.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;

import app.exam.fragment.BlankFragment;
import app.exam.fragment.BlankProblemFragment;
import app.exam.fragment.ExamMeanBaseFragment;
import app.exam.fragment.ExamMeanFragment;
import app.exam.fragment.MeanFragment;
import app.exam.fragment.ProblemListFragment;
import app.exam.fragment.ReportListenBaseFragment;
import app.exam.fragment.ReportListenFragment;
import app.exam.fragment.ReportWordBaseFragment;
import app.exam.fragment.ReportWordFragment;

import java.util.ArrayList;

public class ExamPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stays null until setProblemList runs; until then every total is 0, so getCount is 0 and
     * getItem is not asked for pages.
     */
    public ExamProblemList problemList;

    /**
     * Grows by one on each successful getItem call, so a page the pager builds twice appears
     * twice.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Only used here to look up the section title strings.
     */
    public Activity activity;

    // cumulative page limits of each problem type, in page order
    public int meaningCount;
    public int wordCount;
    public int blankCount;
    public int listenMeaningCount;
    public int listenWordCount;

    public ExamPagerAdapter(FragmentManager fm, FragmentActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Example: with section sizes 3, 2, 4, 1 and 5 the totals are 3, 5, 9, 10 and 15; position
        // 6 fails the first two checks and passes blankCount, so it takes blank group 6 - 5 = 1.
        if (meaningCount > position) {
            ArrayList<ExamProblem> meaning = problemList.getFirst().get(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", meaning);
            bundle.putInt("position", position);

            MeanFragment meanFragment = new MeanFragment();
            fragment = meanFragment;
            fragment.setArguments(bundle);

            // Each static instance holds whichever fragment of that type was built last, which
            // need not be the page on screen.
            ProblemListFragment.instance = meanFragment;

        } else if (wordCount > position) {
            ArrayList<ExamProblem> word = problemList.getSecond().get(position - meaningCount);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", word);
            bundle.putInt("position", position);

            ReportWordFragment wordFragment = new ReportWordFragment();
            fragment = wordFragment;
            fragment.setArguments(bundle);

            ReportWordBaseFragment.instance = wordFragment;

        } else if (blankCount > position) {
            ArrayList<ExamProblem> blank = problemList.getThird().get(position - wordCount);

            Bundle bundle = new Bundle();
            // Blank pages store their group under "paper_data"; the other four sections use
            // "data".
            bundle.putSerializable("paper_data", blank);
            bundle.putInt("position", position);

            BlankFragment blankFragment = new BlankFragment();
            fragment = blankFragment;
            fragment.setArguments(bundle);

            BlankProblemFragment.instance = blankFragment;

        } else if (listenMeaningCount > position) {
            // Each section's index within its group subtracts the previous section's running
            // total, not its own.
            ArrayList<ExamProblem> meaning = problemList.getForth().get(position - blankCount);

            Bundle bundle = new Bundle();

            bundle.putSerializable("data", meaning);
            bundle.putInt("position", position);

            ExamMeanFragment examMeanFragment = new ExamMeanFragment();
            fragment = examMeanFragment;
            fragment.setArguments(bundle);

            ExamMeanBaseFragment.instance = examMeanFragment;

        } else if (listenWordCount > position) {
            ArrayList<ExamProblem> word = problemList.getFifth().get(position - listenMeaningCount);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", word);
            bundle.putInt("position", position);

            ReportListenFragment listenFragment = new ReportListenFragment();
            fragment = listenFragment;
            fragment.setArguments(bundle);

            ReportListenBaseFragment.instance = listenFragment;

        } else {
            // Positions at or past the total return null and are not added to fragments.
            return null;
        }

        fragments.add(fragment);

        return fragment;

    }

    @Override
    public int getCount() {
        return listenWordCount;
    }

    /**
     * The base class's removal step is left out, so a page scrolled out of range is not detached
     * by this adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Keeps the report's problem list and sets the running totals from its five sections, as the
     * exam side does in ExamLoadClickListener.
     */
    public void setProblemList(ExamProblemList list) {
        problemList = list;
        meaningCount = list.getFirst().size();
        wordCount = meaningCount + list.getSecond().size();
        blankCount = wordCount + list.getThird().size();
        listenMeaningCount = blankCount + list.getForth().size();
        listenWordCount = listenMeaningCount + list.getFifth().size();
        // Called after all five totals are set, so the pager re-reads getCount and the titles
        // against the new list.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (meaningCount > position) {
            return activity.getString(R.string.ExamTypeMean);
        } else if (wordCount > position) {
            return activity.getString(R.string.ExamTypeWord);
        } else if (blankCount > position) {
            return activity.getString(R.string.ExamTypeBlank);
        } else if (listenMeaningCount > position) {
            return activity.getString(R.string.ExamTypeListenMean);
        } else if (listenWordCount > position) {
            return activity.getString(R.string.ExamTypeListenWord);
        } else {
            // Positions past the last total fall back to the meaning title.
            return activity.getString(R.string.ExamTypeMean);
        }
    }
}
