/*
 * Hosts the teacher search screen. On a first start it creates a TeacherSearchFragment, points the
 * static PickerDialogFragment.instance at it, gives it a no-title style and adds it into the
 * fragment container under a tag. onResume titles the screen from LabelTeacherSearch.
 */
package com.brataren.eduspring.study_check.teacher;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.teacher.ui.PickerDialogFragment;
import app.teacher.ui.TeacherSearchFragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseActivity;

public class TeacherSearchActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

        // Only on a first start; a fragment restored after recreation is left in place, so no
        // duplicate is added.
        if (fragment == null) {
            PickerDialogFragment.instance = new TeacherSearchFragment();
            // Applied before the transaction so the style is already set when the fragment is
            // attached.
            PickerDialogFragment.instance.setStyle(PickerDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar);
            // Tagged so other code can find it with findFragmentByTag("TeacherSearchFragment").
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer,PickerDialogFragment.instance,"TeacherSearchFragment").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getResources().getString(R.string.LabelTeacherSearch);
        titleView.setText(title);
    }
}
