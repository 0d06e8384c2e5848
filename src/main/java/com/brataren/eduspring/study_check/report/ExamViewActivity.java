/*
 * Shows the detail report for one exam turn as pages in a ViewPager. init sets up the header, may
 * show a help overlay, attaches the presenter, installs the pager adapter and asks the presenter
 * for the report of turnData's turn. The presenter answers through onProblemList, which fills the
 * adapter, sets the title and page counter, and builds two parallel per-page lists, correctFlags
 * and problemNos, for the page-move dialog. The view fields, presenter and turnData are public and
 * are assigned by ExamViewActivity_ before init runs.
 */
package com.brataren.eduspring.study_check.report;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseExamActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;
import com.brataren.eduspring.study_check.report.Dao.ExamSubData;

import app.dialog.MovePageDialog;
import app.study.core.feature.dialog.content.ContentDialogFactory.ContentType;
import app.study.core.feature.dialog.content.Navigator;
import exam.presenter.ExamPresenterBase;
import app.study.listener.ExamListener;
import app.exam.ExamPageChangeListener;
import app.exam.ExamViewActivityHolder;
import app.exam.adapter.ExamPagerAdapter;

import java.util.ArrayList;

public class ExamViewActivity extends BaseExamActivity implements ExamListener {

    public ExamPresenterBase presenter;

    public ExamSubData turnData;

    public ViewPager viewPager;

    public TextView examName;

    public TextView titleText;

    public Button prevButton;

    public Button nextButton;

    public TextView pageNumText;

    public RelativeLayout progressLayout;
    public ImageButton backButton2;

    public ExamPagerAdapter pagerAdapter;

    /**
     * Parallel lists with one entry per page: correctFlags holds "Y" or "N" and problemNos holds
     * the page's first problem number at the same index; entries are only appended, never cleared.
     */
    public ArrayList<String> correctFlags = new ArrayList<>();
    public ArrayList<String> problemNos = new ArrayList<>();

    public ExamProblemList problemList;

    void onBackClick(){
        finish();
    }

    /**
     * Needs the views, presenter and turnData already set; a null turnData throws at the report
     * request below.
     */
    void init(){

        backButton2.setVisibility(View.VISIBLE);
        titleText.setText(R.string.LabelReportDetail);
        progressLayout.setVisibility(View.GONE);

        ContentType type = ContentType.HELP_REPORT;
        if(Navigator.shouldShow(this,type)) {
            Navigator.showContent(this, type);
        }

        presenter.attachActivity(this);
        presenter.setView(this);

        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);

        // The report detail comes back through this activity's ExamListener callbacks, mainly
        // onProblemList.
        presenter.requestReportDetail(turnData.getExam_turn_idx());
    }

    void onPrevClick(){

        // ViewPager clamps the index, so on page 0 the request for -1 stays on page 0; onNextClick
        // behaves the same on the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
    }

    void onNextClick(){
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }

    void onPageDialogClick(){
        MovePageDialog dialog = new MovePageDialog(this);
        // The holder wraps this activity, so a page picked in the dialog is handled by it.
        dialog.setOnPageMoveListener(new ExamViewActivityHolder(this));
        dialog.show();
        dialog.setPageStatus(correctFlags,problemNos);
    }

    @Override
    public void onProblemList(ExamProblemList list) {
        problemList = list;

        pagerAdapter.setProblemList(list);
        examName.setText(pagerAdapter.getPageTitle(0));
        // listenWordCount serves as the page count here; with a single page there is nothing to
        // move to, so the next button is hidden.
        if(pagerAdapter.listenWordCount == 1){
            nextButton.setVisibility(View.INVISIBLE);
        }
        // The counter starts at page 1 of listenWordCount, for example "1" and "5" formatted into
        // ExamPaperNum for a five-page report.
        pageNumText.setText(getResources().getString(R.string.ExamPaperNum,1,pagerAdapter.listenWordCount));

        viewPager.addOnPageChangeListener(new ExamPageChangeListener(this));

        // The five sections are walked in order, first to fifth, so index i of both lists belongs
        // to the i-th page in that order.
        for(ArrayList<ExamProblem> pageProblems : problemList.getFirst()){
            collectPageStatus(pageProblems);
        }
        for(ArrayList<ExamProblem> pageProblems : problemList.getSecond()){
            collectPageStatus(pageProblems);
        }
        for(ArrayList<ExamProblem> pageProblems : problemList.getThird()){
            collectPageStatus(pageProblems);
        }
        for(ArrayList<ExamProblem> pageProblems : problemList.getForth()){
            collectPageStatus(pageProblems);
        }
        for(ArrayList<ExamProblem> pageProblems : problemList.getFifth()){
            collectPageStatus(pageProblems);
        }
    }

    // Records "Y" if any problem on the page was answered correctly, else "N", with the page's first problem number
    public void collectPageStatus(ArrayList<ExamProblem> pageProblems){
        String correct = "N";
        // An empty page never enters the loop and records "N" with an empty number.
        String no = "";
        for(ExamProblem p : pageProblems){
            no = pageProblems.get(0).getNo();
            // The match is exact and case-sensitive, so only "Y" counts; for a page with problems
            // numbered 3 (N) and 4 (Y) the result is "Y" with number "3".
            if(p.getCorrect_yn().equals("Y")){
                correct = p.getCorrect_yn();
                break;
            }
        }
        correctFlags.add(correct);
        problemNos.add(no);
    }

    @Override
    public void onExamResult(ExamResult result) {

    }
}
