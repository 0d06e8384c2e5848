/*
 * RegisterFindActivity is the screen for finding a lost account id or password. The view fields
 * are filled by RegisterFindActivity_ once its layout is set. On a fresh start, onCreate shows
 * FindGuideFragment in id-search mode.
 */
package com.brataren.eduspring.study_check.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

import app.account.ui.FindGuideFragment;

public class RegisterFindActivity extends BaseActivity {
    /**
     * This and the other view fields are assigned only in RegisterFindActivity_.onViewChanged.
     * They stay null until that layout is set.
     */
    public RelativeLayout findIdLayout;

    public RelativeLayout findPwLayout;

    public View line1Divider;

    public View line2Divider;

    public TextView findIdTitle;

    public TextView findPwTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        // Only a fresh start adds the fragment; after recreation the restored one is kept.
        if (fragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            // 2: 아이디 찾기, 3: 비밀번호 찾기
            FindGuideFragment fragment = FindGuideFragment.newInstance(2);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replaced without a tag, so later code can find it only by container id.
            transaction.replace(R.id.fragmentContainer, fragment, null);
            transaction.commit();
        }
    }
}
