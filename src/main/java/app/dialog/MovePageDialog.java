package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

/**
 * Untitled page-jump dialog; rows for pages go into rowGroup and the OK button only closes it.
 */
public class MovePageDialog extends Dialog {
    public Button okButton;
    public LinearLayout rowGroup;
    public MovePageListener listener;

    /**
     * No content is set here, so rowGroup and okButton stay null until onCreate runs on first
     * show.
     */
    public MovePageDialog(final Context context) {
        super(context);
        // Must come before setContentView in onCreate, otherwise requesting the feature throws.
        this.requestWindowFeature(1);
    }

    @Override
    public void onCreate(final Bundle arg1) {
        super.onCreate(arg1);
        this.setContentView(R.layout.move_page_pop);
        TextView titleView = (TextView) this.findViewById(R.id.title);
        this.rowGroup = (LinearLayout) this.findViewById(R.id.row_group);
        this.okButton = (Button) this.findViewById(R.id.ok);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg1) {
                MovePageDialog.this.dismiss();
            }
        });
    }

    public interface MovePageListener {}
}
