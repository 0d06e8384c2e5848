/*
 * Subclass of ExamViewActivity that supplies its dependencies and binds its views. onCreate makes
 * its own notifier current so it can register itself as the listener, creates the presenter, reads
 * turnData from the intent, restores the previous notifier and sets the layout. Every
 * setContentView overload then notifies the injector, which calls onViewChanged; that method looks
 * up the views, attaches click handlers and finally calls init. As a result, views, presenter and
 * turnData are all set before init issues the report request.
 */
package com.brataren.eduspring.study_check.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.study_check.report.Dao.ExamSubData;

import exam.presenter.ExamPresenter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ExamViewActivity_
    extends ExamViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; the setContentView overrides notify it directly,
     * so it works even after the global notifier is restored.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ExamViewActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this injector is the current notifier, or this activity
        // would be registered with a different one.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The presenter must exist before init, which runs inside the setContentView call below.
        presenter = new ExamPresenter(this, null);
        // turnData is loaded before the layout is set, because init reads it during that call.
        loadTurnData();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout fires onViewChanged, which binds the views and runs init, all within
        // onCreate.
        setContentView(com.brataren.eduspring.R.layout.fragment_exam_report_container);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only turnData is reassigned; init is not run again, so the report already requested is
        // not reloaded for the new intent.
        loadTurnData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        injector.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int viewId) {
        // findViewById is generic, so the result is returned as whatever View subtype the caller
        // expects; a wrong type fails at the caller's cast.
        return findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews gp) {
        // A missing id yields null; click handlers are attached only to views that were found, but
        // init still needs backButton2, titleText, progressLayout and viewPager to be present.
        viewPager = ((ViewPager) gp.internalFindViewById(com.brataren.eduspring.R.id.fragmentContainer));
        examName = ((TextView) gp.internalFindViewById(com.brataren.eduspring.R.id.examName));
        titleText = ((TextView) gp.internalFindViewById(com.brataren.eduspring.R.id.titleText));
        prevButton = ((Button) gp.internalFindViewById(com.brataren.eduspring.R.id.prev));
        nextButton = ((Button) gp.internalFindViewById(com.brataren.eduspring.R.id.next));
        pageNumText = ((TextView) gp.internalFindViewById(com.brataren.eduspring.R.id.pageNum));
        progressLayout = ((RelativeLayout) gp.internalFindViewById(com.brataren.eduspring.R.id.Main_progress));
        backButton2 = ((ImageButton) gp.internalFindViewById(com.brataren.eduspring.R.id.backButton));
        // right_btn is not kept in a field; it only opens the page-move dialog.
        View view_right_btn = gp.internalFindViewById(com.brataren.eduspring.R.id.right_btn);
        if (prevButton!= null) {
            prevButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamViewActivity_.this.onPrevClick();
                }

            });
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamViewActivity_.this.onNextClick();
                }

            });
        }
        if (backButton2!= null) {
            backButton2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamViewActivity_.this.onBackClick();
                }

            });
        }
        if (view_right_btn!= null) {
            view_right_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExamViewActivity_.this.onPageDialogClick();
                }

            });
        }
        // Runs on every view change, so setting the content view again repeats init, with a new
        // adapter and another report request.
        init();
    }

    /**
     * With no extras or no "turnData" key, turnData keeps its earlier value, which is null on
     * first launch; a stored value that is not an ExamSubData throws ClassCastException.
     */
    public final void loadTurnData() {
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("turnData")) {
                turnData = ((ExamSubData) args_.getSerializable("turnData"));
            }
        }
    }

}
