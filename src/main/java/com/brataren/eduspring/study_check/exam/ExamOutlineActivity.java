/*
 * Shows an exam's outline: it places an ExamStartFragment, given the exam item, in the fragment
 * container and sets the screen title on each resume.
 */
package com.brataren.eduspring.study_check.exam;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import app.exam.fragment2.ExamOutlineFragment;
import app.exam.fragment2.ExamStartFragment;

public class ExamOutlineActivity extends BaseActivity {
    public ExamListItem examItem;
    public Fragment fragment;
    public FragmentManager fragmentManager2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager2 = getSupportFragmentManager();
        fragment = fragmentManager2.findFragmentById(R.id.fragmentContainer);
        // Runs only on first creation. After a recreation, the fragment manager has already
        // restored the earlier fragment, which is kept and not replaced. examItem comes from
        // ExamOutlineActivity_.loadExtras and is null when the intent lacks it.
        if (fragment == null) {
            Bundle args = new Bundle();
            args.putSerializable("mExamData", examItem);
            Fragment startFragment = new ExamStartFragment();
            startFragment.setArguments(args);
            fragmentManager2.beginTransaction().replace(R.id.fragmentContainer, startFragment, "ExamOutline").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(getResources().getString(R.string.LabelOutline));
    }
}
