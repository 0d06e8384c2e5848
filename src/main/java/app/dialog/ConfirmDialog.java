/*
 * A titleless confirm popup whose public fields (title, message, button texts, showCancel and two
 * listeners) are filled in by the caller before show() and copied onto the popup layout in
 * onCreate. Android runs onCreate once, on the first show(), so field changes after that do not
 * reach the views. Both buttons start with a listener that only dismisses. A supplied
 * ConfirmClickListener replaces that listener, runs onConfirm and then dismisses the static
 * instance that create() records.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brataren.eduspring.R;

public class ConfirmDialog extends Dialog {
    public boolean showCancel;
    public Button okButton;
    public String okText;
    public String cancelText;
    public Button cancelButton;
    public static ConfirmDialog instance;
    public String title;
    public ConfirmClickListener okListener;
    public ConfirmClickListener cancelListener;
    public String message;

    public ConfirmDialog(final Context context) {
        super(context);
        this.showCancel = false;
        // Must run before setContentView in onCreate, because the window rejects feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Replaces instance, so only the latest dialog made this way is closed by ConfirmClickListener.
     */
    public static ConfirmDialog create(final Context context) {
        ConfirmDialog.instance = new ConfirmDialog(context);
        return ConfirmDialog.instance;
    }

    @Override
    public void onCreate(final Bundle arg1) {
        super.onCreate(arg1);
        this.setContentView(R.layout.popup);
        TextView titleView = (TextView) this.findViewById(R.id.title);
        TextView subContent = (TextView) this.findViewById(R.id.sub_content);
        this.okButton = (Button) this.findViewById(R.id.ok);
        this.cancelButton = (Button) this.findViewById(R.id.cancel);
        // These default listeners only close the dialog; the checks below swap them for okListener
        // or cancelListener when those are set.
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg1) {
                ConfirmDialog.this.dismiss();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg1) {
                ConfirmDialog.this.dismiss();
            }
        });
        // A null title leaves whatever text the popup layout gives the title view.
        if(this.title != null) {
            titleView.setText(this.title);
        }

        if(this.message != null) {
            // The views are shown only when there is text for them.
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(this.message);
        }

        if(this.okListener != null) {
            this.okButton.setOnClickListener(this.okListener);
        }

        // The cancel button appears when showCancel is true or cancelText is set; with neither, it
        // keeps the visibility from the popup layout.
        if(this.showCancel) {
            this.cancelButton.setVisibility(View.VISIBLE);
        }

        if(this.cancelListener != null) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        }

        // Setting okText both shows and labels the OK button; without it, visibility and label
        // stay as the layout defines them.
        if(this.okText != null) {
            this.okButton.setVisibility(View.VISIBLE);
            this.okButton.setText(this.okText);
        }

        if(this.cancelText != null) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(this.cancelText);
        }
    }

    /**
     * Runs onConfirm, then closes ConfirmDialog.instance, which needs create() to have been called
     * first.
     */
    public abstract static class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg2) {
            this.onConfirm(arg2);
            ConfirmDialog.instance.dismiss();
        }

        public abstract void onConfirm(View arg1);
    }

}
