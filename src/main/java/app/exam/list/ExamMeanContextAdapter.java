/*
 * Builds an ExamMeanAdapter from a context, which supplies both the inflater and the base context,
 * and starts with an empty problem list.
 */
package app.exam.list;

import android.content.Context;
import android.view.LayoutInflater;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.Collections;

public final class ExamMeanContextAdapter extends ExamMeanAdapter {
    public Context context7;

    public Object host;

    public ExamMeanContextAdapter(Context context7, Object host){
        this.context7 = context7;
        this.host = host;

        inflater = (LayoutInflater) context7.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        context = context7;

        // An immutable empty list, so getCount is 0 until the caller assigns a new problems list.
        super.problems = Collections.<ExamProblem>emptyList();
    }
}
