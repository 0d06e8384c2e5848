/*
 * Handles a successful authorized reply to the new-status request. It reads the newApproval and
 * newPaper values and shows or hides the two menu badges to match. If either value is missing or
 * empty, neither badge changes. A value of "Y" makes its badge visible, and any other value sets
 * it to GONE. Error messages are ignored.
 */
package app.study.ui;

import android.content.Context;
import android.view.View;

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
        String newYn = AppUtil.getValue(result, "newApproval");
        String paperNewYn = AppUtil.getValue(result, "newPaper");
        if (newYn == null || newYn.equals("") || paperNewYn == null || paperNewYn.equals("")) {
            return;
        }
        // The context must be the BaseMainActivity that owns the menu. Each badge is null-checked
        // because its view may already have been destroyed.
        MainMenuFragment fragment = ((BaseMainActivity) context).menuFragment;
        int newVisibility;
        if (fragment.newBadge1 != null) {
            if (newYn.equals("Y")) {
                newVisibility = View.VISIBLE;
            } else {
                newVisibility = View.GONE;
            }
            fragment.newBadge1.setVisibility(newVisibility);
        }
        if (fragment.newBadge2 != null) {
            if (paperNewYn.equals("Y")) {
                newVisibility = View.VISIBLE;
            } else {
                newVisibility = View.GONE;
            }
            fragment.newBadge2.setVisibility(newVisibility);
        }
    }

    @Override
    public void showErrorMessage(String error, String requestType) {
    }
}
