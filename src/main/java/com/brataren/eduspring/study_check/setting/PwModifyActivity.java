/*
 * Hosts the password change screen. On a first start it creates a PwModifyFragment, keeps it in
 * the static PwModifyBaseFragment.instance and adds it to the fragment container. onResume titles
 * the screen from LabelPwChange.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coupon.ui.PwModifyBaseFragment;
import app.coupon.ui.PwModifyFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

public class PwModifyActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // Non-null after recreation, when the FragmentManager has already restored the form.
        fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        if (fragment == null) {
            // Each screen adds a fresh form; PwModifyBaseFragment.instance then points at it.
            PwModifyBaseFragment.instance = new PwModifyFragment();
            // The tag lets other code fetch this form with findFragmentByTag; commit() is
            // asynchronous, so the layout can be set after this method returns.
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer,PwModifyBaseFragment.instance,"MyinfoPwModifyFragment").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getResources().getString(R.string.LabelPwChange);
        // titleView is inherited from BaseActivity; setting it on resume keeps the title right
        // each time the screen comes back.
        titleView.setText(title);
    }
}
