/*
 * Side navigation menu shared through a static instance. getInstance creates the one fragment, as
 * its DefaultMainMenuFragment subclass, and records which row to highlight. When the activity is
 * created, the six bound rows are collected in order into menuLayouts, the stored row is
 * highlighted and the current member's name is shown. showMenuFragment maps an index to a screen,
 * asks the hosting BaseMainActivity to show it under a tag, and then highlights the row. Some
 * target screens are kept in static fields and reused, while others are created anew on every
 * selection.
 */
package app.study.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity;

import app.exam.fragment.ExamBookFragment;
import app.exam.fragment.ExamListFragment;
import app.exam.fragment2.BookListFragment;
import app.exam.fragment2.ExamMainFragment;
import app.coupon.ui.HelpFragment;
import app.coupon.ui.MemberFragment;
import app.coupon.ui.MyinfoFragment;
import app.coupon.ui.SettingFragment;
import app.teacher.ui.MyTeacherFragment;
import app.teacher.ui.TeacherFragment;

import java.util.ArrayList;

public class MainMenuFragment extends Fragment {
    public static MainMenuFragment instance = null;
    /**
     * -1 means no row is highlighted; being static, the value outlives any one fragment instance
     * and is read in onActivityCreated.
     */
    public static int selectedIndex = -1;

    public TextView userNameView;

    public LinearLayout menu1Layout;
    public LinearLayout menu2Layout;
    public LinearLayout menu3Layout;
    public LinearLayout menu4Layout;
    public LinearLayout menu5Layout;
    public LinearLayout menu6Layout;

    public ImageView newBadge1;
    public ImageView newBadge2;
    public BaseMainActivity activity;
    public Fragment currentFragment;

    /**
     * The list position is the menu index: position 0 holds menu1Layout and position 5 holds
     * menu6Layout, matching the indices passed to showMenuFragment and highlightMenu.
     */
    public ArrayList<ViewGroup> menuLayouts = new ArrayList<>();


    /**
     * The first call creates the instance; later calls only update the selected index, which
     * onActivityCreated applies.
     */
    public static MainMenuFragment getInstance(int menuId) {
        if (instance == null){
            Bundle mBundle = new Bundle();
            MainMenuFragment mainMenuFragment = new DefaultMainMenuFragment();
            mainMenuFragment.setArguments(mBundle);
            instance = mainMenuFragment;
        }
        selectedIndex= menuId;
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseMainActivity; otherwise this cast throws a ClassCastException.
        activity = (BaseMainActivity) getActivity();
        menuLayouts.add(menu1Layout);
        menuLayouts.add(menu2Layout);
        menuLayouts.add(menu3Layout);
        menuLayouts.add(menu4Layout);
        menuLayouts.add(menu5Layout);
        menuLayouts.add(menu6Layout);
        if (selectedIndex != -1) {
            // false here only highlights the row and leaves the panel as it is.
            highlightMenu(selectedIndex, true);
        }
        userNameView.setText(WsApplication.getCurrentMember().getMb_name());
    }

    public void showMenuFragment(int index, boolean isSwitch) {
        // Cases 0 to 2 build a new fragment on every call and publish it in another class's static
        // field. Cases 3 to 5 create their fragment once and then reuse it. An index outside 0 to
        // 5 shows nothing, but highlightMenu still runs.
        switch (index) {
            case 0:
                TeacherFragment teacherFragment = new MyTeacherFragment();
                TeacherFragment.instance = teacherFragment;
                currentFragment = teacherFragment;
                activity.showFragment(currentFragment, "MyTeacherFragment");
                break;
            case 1:
                BookListFragment examMainFragment = new BookListFragment();
                ExamMainFragment.current = examMainFragment;
                currentFragment = examMainFragment;
                activity.showFragment(currentFragment, "ExamListFragment");
                break;
            case 2:
                ExamBookFragment examListFragment = new ExamBookFragment();
                ExamListFragment.instance = examListFragment;
                currentFragment = examListFragment;
               activity.showFragment(currentFragment, "ReportListFragment");
                break;
            case 3:
                if (MemberFragment.instance == null) {
                    MemberFragment.instance = new MyinfoFragment();
                }
                currentFragment = MemberFragment.instance;
                activity.showFragment(currentFragment, "MyinfoFragment");
                break;
            case 4:
                if (SettingFragment.instance == null) {
                    SettingFragment.instance = new SettingFragment();
                }
                currentFragment = SettingFragment.instance;
                activity.showFragment(currentFragment, "SettingFragment");
                break;
            case 5:
                if (HelpFragment.instance == null) {
                    HelpFragment.instance = new HelpFragment();
                }
                currentFragment = HelpFragment.instance;
                activity.showFragment(currentFragment, "HelpFragment");
                break;
        }
        highlightMenu(index, isSwitch);
    }

    public final void highlightMenu(int selectedIndex, boolean isSwitch) {
        int selectedId;
        // An index past the end of the list gives an id of 0, which no row with an assigned id
        // matches, so every row is shown unselected. For example, index 2 takes the id of
        // menu3Layout and highlights only that row.
        if (selectedIndex < menuLayouts.size()) {
            selectedId = menuLayouts.get(selectedIndex).getId();
        } else {
            selectedId = 0;
        }
        // Each row is expected to have at least three children: child 0 is an indicator that is
        // shown or hidden, and children 1 and 2 carry the selected state.
        for (ViewGroup layout : menuLayouts) {
            if (layout.getId() == selectedId) {
                layout.getChildAt(0).setVisibility(View.VISIBLE);
                layout.getChildAt(1).setSelected(true);
                layout.getChildAt(2).setSelected(true);
            } else {
                layout.getChildAt(0).setVisibility(View.INVISIBLE);
                layout.getChildAt(1).setSelected(false);
                layout.getChildAt(2).setSelected(false);
            }

        }
        if (isSwitch) {
            activity.togglePanel();
        }
    }

    /**
     * Enables or disables every menu row at once; any row not yet collected into menuLayouts is
     * left unchanged.
     */
    public void setMenuEnabled(boolean enabled) {
        for (ViewGroup menuLayout : menuLayouts) {
            menuLayout.setEnabled(enabled);
        }
    }
}
