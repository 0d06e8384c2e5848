/*
 * A titleless exam-start popup on a transparent window, so only the exam_start layout's own shapes
 * show. Its content is set in the constructor, so enterButton can be given a listener right after
 * construction, before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.brataren.eduspring.R;

public class ExamStartDialog extends Dialog {
    public Button enterButton;

    public ExamStartDialog(final Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.exam_start);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.enterButton = (Button) this.findViewById(R.id.enter);
    }
}
