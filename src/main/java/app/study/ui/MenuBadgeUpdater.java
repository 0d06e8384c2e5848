package app.study.ui;

import android.content.Context;
import android.widget.ImageView;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

import common.util.AppUtil;
import api.model.AuthResultHandler;

public class MenuBadgeUpdater extends AuthResultHandler {
    public final BaseMainActivity.NewYnChecker owner;

    public MenuBadgeUpdater(BaseMainActivity.NewYnChecker newYnChecker, Context context, String result, String name) {
        super(context, result, name);
        this.owner = newYnChecker;
    }

    @Override
    public void onAuthSuccess(String result, String name) {
        // Both flags must be present and non-empty, or no badge changes.
        String newYn = AppUtil.getValue(result, "newApproval");
        String paperNewYn = AppUtil.getValue(result, "newPaper");
        if (newYn == null || newYn.equals("") || paperNewYn == null || paperNewYn.equals("")) {
            return;
        }
        MainMenuFragment fragment = ((BaseMainActivity) context).menuFragment;
        int newVisibility;
        // Badges are null before view injection or after view teardown, so each is checked.
        if (fragment.newBadge1 != null) {
            ImageView imageView = fragment.newBadge1;
            if (newYn.equals("Y")) {
                // 0 and 8 are View.VISIBLE and View.GONE; only "Y" shows the badge.
                newVisibility = 0;
            } else {
                newVisibility = 8;
            }
            imageView.setVisibility(newVisibility);
        }
        MainMenuFragment fragment2 = ((BaseMainActivity) context).menuFragment;
        if (fragment2.newBadge2 != null) {
            ImageView imageView2 = fragment2.newBadge2;
            if (paperNewYn.equals("Y")) {
                newVisibility = 0;
            } else {
                newVisibility = 8;
            }
            imageView2.setVisibility(newVisibility);
        }
    }

    /**
     * Errors are ignored here, so a failed badge check leaves the badges unchanged.
     */
    @Override
    public void showErrorMessage(String error, String requestType) {
    }
}
