package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.Collections;

public final class EmptyListenMeanAdapter extends ListenMeanAdapter {
    public Context context3;
    public Object onSaveInstanceStateNotCalled;

    /**
     * Starts with an immutable empty list, so count is 0 until problems is replaced.
     */
    public EmptyListenMeanAdapter(Context context, Object oracle) {
        this.context3 = context;
        this.onSaveInstanceStateNotCalled = oracle;
        this.inflater = (LayoutInflater) this.context3.getSystemService("layout_inflater");
        this.context = this.context3;
        this.problems = Collections.emptyList();
    }
}
