/*
 * Hosts the coupon screen. On a first start it creates a CouponFragment, stores it in the static
 * CouponListFragment.instance and adds it to the fragment container. Each resume sets the title
 * from LabelCoupon.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coupon.ui.CouponFragment;
import app.coupon.ui.CouponListFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

public class CouponActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        // Null only on a first start; after recreation the FragmentManager restores the earlier
        // fragment, and adding again would stack a copy over it.
        if (fragment == null) {
            CouponListFragment.instance = new CouponFragment();
            // commit() runs later, so fragmentContainer only has to exist by then; the tag lets
            // code look the fragment up with findFragmentByTag.
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer,CouponListFragment.instance,"MyinfoCouponDialog").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getResources().getString(R.string.LabelCoupon);
        // titleView comes from BaseActivity, and setting it on every resume refreshes the title
        // whenever the screen returns.
        titleView.setText(title);
    }
}
