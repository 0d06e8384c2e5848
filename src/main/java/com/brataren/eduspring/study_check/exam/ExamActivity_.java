/*
 * Wires ExamActivity to its intent and views. Before the parent's onCreate it installs a
 * view-change notifier, creates the presenter and loads the exam item from the extras; afterwards
 * it sets the layout, which triggers onViewChanged. onViewChanged binds the widgets, hooks up the
 * buttons and attaches the pager adapter, then either shows the exam help guide or loads the
 * problems. Each setContentView variant notifies again, so replacing the layout binds the views
 * again.
 */
package com.brataren.eduspring.study_check.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import app.exam.list.ExamPagerAdapter;
import exam.presenter.ExamPresenter;
import app.exam.paper.ExamActivityHolder;
import app.study.core.feature.dialog.content.ContentDialogFactory;
import app.study.core.feature.dialog.content.Navigator;
import common.util.AppUtil;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ExamActivity_ extends ExamActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and registration happen before super.onCreate, attaching this activity to
        // holder as the current notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // presenter and examItem are set before super.onCreate because ExamActivity.onCreate reads
        // examItem to size the timer.
        presenter = new ExamPresenter(this, null);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the parent's onCreate, so views are bound only after the timer is built and
        // the chat-head check has run.
        setContentView(R.layout.fragment_exam_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent reloads examItem, but the timer already built keeps its old
        // duration.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        fragmentPager = ((ViewPager) finder.internalFindViewById(R.id.fragmentContainer));
        timerView = ((TextView) finder.internalFindViewById(R.id.expireTime));
        examNameView = ((TextView) finder.internalFindViewById(R.id.examName));
        prevButton = ((Button) finder.internalFindViewById(R.id.prev));
        nextButton = ((Button) finder.internalFindViewById(R.id.next));
        pageNumView = ((TextView) finder.internalFindViewById(R.id.pageNum));
        RelativeLayout mainProgress = ((RelativeLayout) finder.internalFindViewById(R.id.Main_progress));
        ImageButton btnBack = ((ImageButton) finder.internalFindViewById(R.id.backButton));
        View btnSend = finder.internalFindViewById(R.id.sendButton);
        // Each button is null-checked before its listener is set, but fragmentPager is used below
        // without a check and must exist in the layout.
        if (btnSend!= null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmSubmit();
                }
            });
        }
        if (prevButton!= null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ViewPager clamps the target index, so prev on the first page or next on the
                    // last leaves the page unchanged.
                    fragmentPager.setCurrentItem(fragmentPager.getCurrentItem()-1);
                }
            });
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentPager.setCurrentItem(fragmentPager.getCurrentItem()+1);
                }
            });
        }
        presenter.setView(this);
        presenter.attachActivity(this);
        // Keeps three pages on each side of the current one alive, so their fields keep their
        // input while the user moves between nearby pages.
        fragmentPager.setOffscreenPageLimit(3);
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(),this);
        fragmentPager.setAdapter(pagerAdapter);
        ContentDialogFactory.ContentType type = ContentDialogFactory.ContentType.HELP_EXAM;
        // When the help guide should show, problems are not loaded here. Loading happens only on
        // the else branch, or through ExamActivityHolder once the guide is closed.
        if(Navigator.shouldShow(this, type)){
            ExamActivityHolder holder = new ExamActivityHolder(this);
            String identifier = type+"";
            // The guide opens only while the stored preference for this content type reads "NULL".
            if(AppUtil.getPref(identifier).equals("NULL")){
                (Navigator.current = new Navigator(this,type,holder)).show();
            }
        }else{
            loadProblems();
        }
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("examData")) {
                // The key here is "examData", unlike the "ExamData" that ExamOutlineActivity_
                // reads.
                examItem = ((ExamListItem) extras_.getSerializable("examData"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public ExamActivity_() {
        HashMap<String,String> asd = new HashMap<>();
    }

}
