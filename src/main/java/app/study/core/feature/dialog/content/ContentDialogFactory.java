/*
 * Builds guide dialogs keyed by ContentType. newInstance stores the type's name in the arguments.
 * When its view is created, GuideDialog turns that name back into the type and shows the matching
 * entry of R.array.guide_contents. The close button dismisses the dialog, and onDismiss tells the
 * callback if one was set. The callback is a plain field set after construction, not part of the
 * arguments, so a dialog the system recreates has none.
 */
package app.study.core.feature.dialog.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brataren.eduspring.R;

/**
 * The guide dialog: one page of guidance for each screen, closed by its button.
 */
public final class ContentDialogFactory {

    /** The screens that have a guide; the order matches R.array.guide_contents. */
    public enum ContentType { INTRO, TEACHER, EXAM_LIST, HELP_EXAM, REPORT, HELP_REPORT, USE }

    /** Told when a guide shown by Navigator is closed. */
    public interface Callback {
        /**
         * Called once for each dismissal of a dialog whose callback was set.
         */
        void onContentClosed();
    }

    public static DialogFragment newInstance(ContentType type) {
        GuideDialog dialog = new GuideDialog();
        Bundle args = new Bundle();
        // Stored as the constant's name, so renaming a constant changes which saved dialogs
        // valueOf can still read back.
        args.putString("type", type.name());
        dialog.setArguments(args);
        return dialog;
    }

    public static final class GuideDialog extends DialogFragment {
        /**
         * Package-private and set by the caller after newInstance. It is not saved in the
         * arguments, so it is null after recreation.
         */
        Callback callback;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Removes the title bar, so the layout fills the whole dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.content_dialog, container, false);
            // Arguments exist only for dialogs made through newInstance. The type's ordinal
            // indexes the array: REPORT, ordinal 4, shows the fifth entry. A new constant needs an
            // entry at the same place, or the lookup throws ArrayIndexOutOfBoundsException.
            ContentType type = ContentType.valueOf(getArguments().getString("type"));
            ((TextView) view.findViewById(R.id.content_text)).setText(getResources().getStringArray(R.array.guide_contents)[type.ordinal()]);
            view.findViewById(R.id.content_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leads to onDismiss below, which notifies the callback.
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Dismissal also covers a cancel, such as back, so the callback fires however the
            // guide closes.
            if (callback != null) callback.onContentClosed();
        }
    }
}
