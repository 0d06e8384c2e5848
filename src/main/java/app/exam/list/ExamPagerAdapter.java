/*
 * Turns an ExamProblemList into pager pages. Each position is mapped onto five consecutive groups
 * (first to fifth lists) using the cumulative counts, and then one problem group within that range
 * is picked. Each page gets its list in a Bundle under "data", or "paper_data" for the blank page,
 * plus its position, and the new fragment is also stored in a static field of its class.
 * getPageTitle uses the same ranges, and getCount is the last cumulative count.
 */
package app.exam.list;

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

import app.exam.fragment2.ExamBlankFragment;
import app.exam.fragment2.ExamPaperFragment;
import app.exam.fragment2.ExamProblemFragment;
import app.exam.fragment2.ExamWordFragment2;
import app.exam.fragment2.ExamProblemListFragment;
import app.exam.fragment2.MeanListFragment;
import app.exam.fragment2.ExamSimpleProblemListFragment;
import app.exam.fragment2.SimpleMeanListFragment;
import app.exam.fragment2.ExamWordFragment;
import app.exam.fragment2.ExamFragmentBase;

import java.util.ArrayList;

/**
 * 시험 유형별 문제 페이지를 만드는 어댑터
 */
public class ExamPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must be set before the first getItem call; each branch indexes one of its five group lists.
     */
    public ExamProblemList examLists;

    /**
     * The five counts are cumulative end positions, not per-type sizes: each must be at least the
     * one before. For example mean 2, word 5, blank 5 gives pages 0-1 for the first group and
     * 2-4 for the second.
     */
    public int meanCount;
    public int wordCount;
    public int blankCount;
    public int listenMeanCount;
    public int listenWordCount;

    public Activity activity;

    /**
     * Every non-null page built by getItem is appended, so this list grows on each call.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public ExamPagerAdapter(FragmentManager fm, FragmentActivity activity) {
        super(fm);
        this.activity = activity;
    }

    /**
     * FragmentPage 구성하는 fragment 생성
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // A position below meanCount indexes the first group directly, with no offset.
        if(meanCount > position) {
            //빈칸만들고 뜻 풀기
            ArrayList<ExamProblem> list = examLists.getFirst().get(position);

            ExamSimpleProblemListFragment previous = ExamSimpleProblemListFragment.instance;
            Bundle args = new Bundle();
            args.putSerializable("data",list);
            args.putInt("position",position);
            SimpleMeanListFragment simpleFragment = new SimpleMeanListFragment();
            simpleFragment.setArguments(args);
            // Each branch overwrites its class's static reference, so that reference points to the
            // page built most recently.
            ExamSimpleProblemListFragment.instance = simpleFragment;

            fragment = simpleFragment;
        }
        else if(wordCount > position) {
            //단어만들고 뜻 풀기
            int index = position - meanCount;

            ArrayList<ExamProblem> list = examLists.getSecond().get(index);

            ExamProblemFragment.problemList = examLists;

            Bundle args = new Bundle();
            args.putSerializable("data",list);
            args.putInt("position",position);
            ExamWordFragment2 problemFragment = new ExamWordFragment2();
            problemFragment.setArguments(args);
            ExamProblemFragment.instance = problemFragment;

            fragment = problemFragment;
        }
        else if(blankCount > position) {
            //빈칸만들고 해석보기
            int index = position - wordCount;

            // With wordCount 5 and blankCount 7, positions 5 and 6 read getThird() at 0 and 1.
            ArrayList<ExamProblem> list = examLists.getThird().get(index);

            // ExamBlankFragment reads its hint setting from this static in onActivityCreated.
            ExamBlankFragment.examList = examLists;

            ExamPaperFragment  paperfragment = new ExamPaperFragment();
            Bundle args = new Bundle();
            args.putSerializable("paper_data",list);
            args.putInt("position",position);
            paperfragment.setArguments(args);
            ExamBlankFragment.current = paperfragment;

            fragment = paperfragment;
        }
        else if(listenMeanCount > position) {
            //Listen뜻보기
            int index = position - blankCount;

            ArrayList<ExamProblem> list = examLists.getForth().get(index);

            ExamProblemListFragment previous = ExamProblemListFragment.instance;
            Bundle args = new Bundle();
            args.putSerializable("data",list);
            args.putInt("position",position);
            MeanListFragment listFragment = new MeanListFragment();
            listFragment.setArguments(args);
            ExamProblemListFragment.instance = listFragment;

            fragment = listFragment;
        }
        else if(listenWordCount > position) {
            //Listen단어 스펠링
            int index = position - listenMeanCount;

            // With listenMeanCount 7 and listenWordCount 9, position 8 gives index 1 of
            // getFifth().
            ArrayList<ExamProblem> list = examLists.getFifth().get(index);

            ExamFragmentBase previous = ExamFragmentBase.instance;
            Bundle args = new Bundle();
            args.putSerializable("data",list);
            args.putInt("position",position);
            ExamWordFragment wordFragment = new ExamWordFragment();
            wordFragment.setArguments(args);
            ExamFragmentBase.instance = wordFragment;

            fragment = wordFragment;
        }
        else {
            // Reached only when position is at or above listenWordCount, which getCount excludes.
            fragment = null;
        }

        if(fragment != null) {
            fragments.add(fragment);
        }

        return fragment;
    }

    /**
     * 타이틀
     */
    public CharSequence getPageTitle(int position) {
        if(meanCount > position) {
            //빈칸만들고 뜻 풀기
            return activity.getString(R.string.ExamTypeMean);
        }
        else if(wordCount > position) {
            //뜻보고 단어 스펠링
            return activity.getString(R.string.ExamTypeWord);
        }
        else if(blankCount > position) {
            // 빈칸채우기
            return activity.getString(R.string.ExamTypeBlank);
        }
        else if(listenMeanCount > position) {
            // 듣고 빈칸 뜻풀기
            return activity.getString(R.string.ExamTypeListenMean);
        }
        else if(listenWordCount > position) {
            // 듣고 단어 쓰기
            return activity.getString(R.string.ExamTypeListenWord);
        }
        else {
            // Positions past every range fall back to the mean-test title.
            return activity.getString(R.string.ExamTypeMean);
        }
    }

    @Override
    public int getCount() {
        // The last cumulative count is the total page count, for example 9 for the counts above.
        return listenWordCount;
    }

    /**
     * 버리기 전에
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
