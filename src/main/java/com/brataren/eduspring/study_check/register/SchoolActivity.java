/*
 * SchoolActivity is the school selection screen, used both during registration and for changing
 * school. The type value, loaded from intent extras by SchoolActivity_, is passed to
 * SchoolListFragment on a fresh start. On each resume it also picks the title.
 */
package com.brataren.eduspring.study_check.register;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

import app.account.ui.SchoolListFragment;

/*학교 종류 등록*/

public class SchoolActivity extends BaseActivity {
    /**
     * Holds whatever fragment the container held when onCreate ran. It is null on a fresh start.
     */
    public Fragment fragment;

    /**
     * Set from the "type" intent extra by SchoolActivity_ before onCreate runs. It stays null when
     * that extra is absent.
     */
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        if (fragment == null) {
            // type is forwarded as it is, including null.
            Fragment schoolFragment = SchoolListFragment.newInstance(type);

            /* 처음 시작하는 화면설정 */
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag "RegisterSchoolFragment" lets other code find this fragment with
            // findFragmentByTag.
            transaction.replace(R.id.fragmentContainer, schoolFragment, "RegisterSchoolFragment");
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String preStr;

        // Any value other than "register", or none, shows the school-change title.
        if("register".equals(type)){
            preStr = getResources().getString(R.string.SchoolLabel);
        }else{
            preStr = getResources().getString(R.string.LabelSchoolChange);
        }
        titleView.setText(preStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
