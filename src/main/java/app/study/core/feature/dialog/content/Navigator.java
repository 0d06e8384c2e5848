package app.study.core.feature.dialog.content;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.study.core.feature.dialog.content.ContentDialogFactory.ContentType;
import common.util.AppUtil;

/**
 * Shows a screen's guide the first time the screen opens; a preference named after the type
 * ("NULL" until then) remembers that it was shown.
 */
public final class Navigator {
    /**
     * Holds the last navigator that showed a guide.
     */
    public static Navigator current;

    public final FragmentActivity activity;
    public final ContentType type;
    public final ContentDialogFactory.Callback callback;

    public Navigator(FragmentActivity activity, ContentType type, ContentDialogFactory.Callback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    public void show() {
        // Marked before showing, so the guide counts as shown even if it is never closed. Any
        // value other than "NULL" stops a repeat.
        AppUtil.savePref(activity, type.name(), "Y");
        ContentDialogFactory.GuideDialog dialog = (ContentDialogFactory.GuideDialog) ContentDialogFactory.newInstance(type);
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), type.name());
    }

    public static boolean shouldShow(Context context, ContentType type) {
        // getPref returns "NULL" for an unset key, and a stored "NULL" also reads as not yet
        // shown.
        return AppUtil.getPref(type.name()).equals("NULL");
    }

    /** Shows the guide of a type unless it was shown before. */
    public static void showContent(FragmentActivity activity, ContentType type) {
        // The navigator made here has no callback, so closing this guide tells no one.
        if (shouldShow(activity, type)) {
            (current = new Navigator(activity, type, null)).show();
        }
    }
}
