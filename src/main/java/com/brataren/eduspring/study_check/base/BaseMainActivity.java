/*
 * Base for the main screen: a sliding pane with a menu beside a fragment container. When the
 * fragment back stack is empty, Back needs two presses within three seconds to close the app, and
 * the second press runs AppCleaner.clear, finish and killBackgroundProcesses. showFragment clears
 * the back stack before replacing the container content. Opening the pane calls the newYn endpoint
 * for the current member and re-enables the menu. The view fields and menuFragment are not
 * assigned here, so a subclass must set them before the pane or the buttons are used.
 */
package com.brataren.eduspring.study_check.base;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.network.ApiService;
import app.study.ui.NewYnErrorListener;
import app.study.ui.MainMenuFragment;
import app.study.ui.NewYnListener;
import app.common.util.DialogHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.AppCleaner;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;

import common.util.AppUtil;

import java.util.HashMap;

public class BaseMainActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener {
    public FragmentManager fragmentManager;
    public SlidingPaneLayout slidingPane;
    public Button menuButton, refreshButton;
    public TextView titleView;
    /**
     * True during the three-second window after the first back press.
     */
    public boolean backPressed = false;
    public Fragment currentFragment;
    public MainMenuFragment menuFragment;
    public RefreshListener refreshListener;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity; any
     * message ends the back-press window.
     */
    public Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            backPressed = false;
        }
    };

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            if (!backPressed) {
                Toast.makeText(this, "'뒤로'버튼을 한번더 누르시면 종료됩니다.",
                        Toast.LENGTH_SHORT).show();
                backPressed = true;
                // Example: a press at t=0 shows the toast; a press before t=3000 ms exits, and a
                // press after it starts a new window.
                backHandler.sendEmptyMessageDelayed(0, 3000);
            } else {
                AppCleaner.clear();
                finish();
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                manager.killBackgroundProcesses(getPackageName());
            }
        } else {
            fragmentManager.popBackStack();
        }
    }

    public void showFragment(Fragment fragment, String tagStr) {
        // Pops every back stack entry, so after a switch Back goes straight to the exit check.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.FragmentContainer, fragment, tagStr);
        tx.setTransition(FragmentTransaction.TRANSIT_NONE);
        tx.commit();
    }

    public void togglePanel() {
        if (slidingPane.isOpen()) {
            slidingPane.closePane();
            // Keeps the button's selected state in step with the pane.
            menuButton.setSelected(false);
        } else {
            slidingPane.openPane();
            menuButton.setSelected(true);
        }
    }

    public class NewYnChecker {
        public ApiService requester;
        public BaseMainActivity owner;

        public NewYnChecker(BaseMainActivity owner) {
            // Takes ApiService.instance at construction; because checker is built together with
            // the activity, ApiService must be set up before the activity is created.
            this.requester = ApiService.instance;
            this.owner = owner;
        }

        public void requestNewStatus() {
            NewYnListener callback = new NewYnListener(this);
            NewYnErrorListener errorListener = new NewYnErrorListener(this);
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("memIdx", WsApplication.getCurrentMember().getIdx());
                requester.requestWithAuth("/ws/api/check/newYn", params, callback, errorListener);

            } catch (Exception e) {
                DialogHelper.dismissProgress();
                AppUtil.handleException(e);
            }
        }
    }

    public NewYnChecker checker = new NewYnChecker(this);

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelClosed(View arg0) {
        menuButton.setSelected(false);
    }

    @Override
    public void onPanelOpened(View arg0) {
        // menuFragment must already be set, because the menu is re-enabled on every open.
        menuButton.setSelected(true);
        checker.requestNewStatus();
        menuFragment.setMenuEnabled(true);
    }

    /**
     * Showing the button replaces the listener; hiding it leaves the previous listener in place.
     */
    public void setRefreshVisible(boolean ynVisible, RefreshListener listener) {
        if (ynVisible) {
            this.refreshListener = listener;
            refreshButton.setVisibility(View.VISIBLE);
        } else refreshButton.setVisibility(View.GONE);
    }

    public interface RefreshListener {
        void onRefresh();
    }

}
