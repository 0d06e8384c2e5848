/*
 * Shows a finished exam's result: it places an ExamReportFragment, given the ExamResult from the
 * intent, in the fragment container and sets the screen title on each resume. The new fragment is
 * also stored in the static ExamScoreFragment.instance, so code reading that field sees this
 * report.
 */
package com.brataren.eduspring.study_check.exam;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

import app.exam.fragment2.ExamScoreFragment;
import app.exam.fragment2.ExamReportFragment;

public class ExamResultActivity extends BaseActivity {
    public ExamResult examResult;

    public Fragment fragment;
    public FragmentManager fragmentManager3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager3=getSupportFragmentManager();
        fragment=fragmentManager3.findFragmentById(R.id.fragmentContainer);
        // Runs only on first creation; after a recreation the restored fragment stays.
        // ExamResultActivity_.loadExtras fills examResult before this method runs.
        if(fragment==null)
        {
            ExamScoreFragment previousInstance=ExamScoreFragment.instance;
            Bundle args=new Bundle();
            args.putSerializable("mExamResult",examResult);
            ExamReportFragment reportFragment=new ExamReportFragment();
            reportFragment.setArguments(args);
            ExamScoreFragment.instance=reportFragment;
            fragmentManager3.beginTransaction().replace(R.id.fragmentContainer,reportFragment,"ExamResultFragment").commit();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(getResources().getString(R.string.LabelResult));
    }
}
