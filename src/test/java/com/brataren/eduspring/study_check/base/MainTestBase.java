package com.brataren.eduspring.study_check.base;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;

import app.coupon.ui.HelpTitleFragment;
import app.coupon.ui.MemberFragment;
import app.coupon.ui.PwModifyBaseFragment;
import app.coupon.ui.SettingBaseFragment;
import app.study.ui.MainMenuFragment;
import org.junit.Before;

/** The main screen's tests: the screens kept in statics are made afresh for each test. */
public abstract class MainTestBase extends StudyTestBase {

    @Before
    public void forgetScreens() {
        // These screens are held in statics across tests. Without clearing, a test would reuse the
        // previous test's fragments and views.
        MainMenuFragment.instance = null;
        MemberFragment.instance = null;
        SettingBaseFragment.instance = null;
        HelpTitleFragment.instance = null;
        PwModifyBaseFragment.instance = null;
    }

    /** The screen shown in the main screen's container. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(BaseMainActivity main) {
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
    }

    /** Lets the menu pane slide open or shut: Robolectric draws no frames, which would run the slide. */
    public static void slide(BaseMainActivity main, boolean open) {
        waitFor(() -> {
            // Each call moves the slide a step, and the wait repeats it until the pane is open or
            // shut as asked.
            main.slidingPane.computeScroll();
            return main.slidingPane.isOpen() == open;
        });
    }

    /** The text of a view's TextView of the given id. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
