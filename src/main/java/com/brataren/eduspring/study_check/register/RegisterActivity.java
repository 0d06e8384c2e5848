/*
 * RegisterActivity is the registration screen. On a fresh start it places a TermsFragment in the
 * fragment container, and each time it resumes it sets the shared title view to the registration
 * label.
 */
package com.brataren.eduspring.study_check.register;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

import app.account.ui.TermsFragment;

public class RegisterActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();

        // Adding only when the container is empty keeps the fragment restored after recreation,
        // instead of stacking a second TermsFragment on it.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            TermsFragment termsFragment = new TermsFragment();
            /* 처음 시작하는 화면설정 */
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragmentContainer, termsFragment);
            transaction.commit();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, so it shows the registration label whenever this
        // screen returns to the foreground.
        String preStr = getResources().getString(R.string.LabelReg);
        titleView.setText(preStr);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
