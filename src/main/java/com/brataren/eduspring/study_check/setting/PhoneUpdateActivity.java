/*
 * Hosts the phone-number change screen. On a first start it puts a WebAuthFragment, built by
 * newInstance with 4 and an empty string, into the fragment container. Each resume sets the title
 * from LabelPhoneChange.
 */
package com.brataren.eduspring.study_check.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.account.ui.WebAuthFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

public class PhoneUpdateActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        // Skipped when a fragment was restored after recreation, which avoids a second copy.
        if (fragment == null) {
            WebAuthFragment webAuthFragment = WebAuthFragment.newInstance(4, "");
            // Added without a tag, so it is found by container id, as done above.
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer,webAuthFragment,null).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getResources().getString(R.string.LabelPhoneChange);
        // Reapplied on every resume so the inherited titleView stays current.
        titleView.setText(title);
    }
}
