package app.exam.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

/**
 * Adapter that holds a context and its host object but starts with no problems; items
 * appear only after the caller assigns problems.
 */
public final class ExamListenMeanAdapter extends ExamProblemAdapter {
    public Context context6;

    public Object host;

    public ExamListenMeanAdapter(Context context6, Object host){
        this.context6 = context6;
        this.host = host;

        inflater = (LayoutInflater) context6.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        context = context6;

        // Only an activity context is accepted quietly; any other context type just logs a warning
        // and the adapter is still built.
        if(context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
        }else {
            Log.w("ExamListenMeanAdapter_", "Due to Context class " + context6.getClass().getSimpleName() + ", the " + "@RootContext FragmentActivity" + " won't be populated");
        }

        // Starts empty so the list count is zero until real problems are assigned.
        super.problems = Collections.emptyList();
    }
}
