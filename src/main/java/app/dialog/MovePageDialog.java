/*
 * A titleless page-jump popup that lists one coloured, clickable row per exam page; its OK button
 * only closes it. The rows are built by setPageStatus, which needs onCreate to have run first
 * (that is, show()) because rowGroup is looked up there. Each row hands its index to a
 * MovePageClickListener, which reaches the pager through the listener set with
 * setOnPageMoveListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.ArrayList;

public class MovePageDialog extends Dialog {
    public Button okButton;
    public LinearLayout rowGroup;
    public MovePageListener listener;

    public MovePageDialog(final Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

    public void setOnPageMoveListener(MovePageListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one row per pager page, after show(): the page number and its first problem number,
     * coloured by its flag ("Y" = a correct answer on the page). A row click moves the pager there.
     */
    public void setPageStatus(ArrayList<String> correctFlags, ArrayList<String> problemNos) {
        // Clearing first lets a second call rebuild the list instead of appending a duplicate set
        // of rows.
        rowGroup.removeAllViews();
        // The loop follows correctFlags, so problemNos needs at least as many entries; a shorter
        // list throws IndexOutOfBoundsException.
        for (int i = 0; i < correctFlags.size(); i++) {
            TextView row = new TextView(getContext());
            // Row i gets the arguments i + 1 and problemNos.get(i): for i = 0 and problem number
            // "7", the MovePageRow format receives 1 and "7".
            row.setText(getContext().getString(R.string.MovePageRow, i + 1, problemNos.get(i)));
            row.setTextColor(getContext().getResources().getColor(
                    "Y".equals(correctFlags.get(i)) ? R.color.move_page_correct : R.color.move_page_incorrect));
            row.setTextSize(18);
            // Text size is in sp and padding in raw pixels, so padding does not scale with screen
            // density.
            row.setPadding(24, 16, 24, 16);
            row.setOnClickListener(new MovePageClickListener(this, i));
            rowGroup.addView(row);
        }
    }

    /**
     * Has no methods; it only marks the object MovePageClickListener casts to reach the activity.
     */
    public interface MovePageListener {}
}
