/*
 * ListenMeanAdapter subclass built from a context: it takes the inflater from the layout inflater
 * service and starts with an immutable empty problem list, so getCount returns 0 until problems is
 * replaced.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.Collections;

public final class EmptyListenMeanAdapter extends ListenMeanAdapter {
    public Context context3;
    public Object host;

    public EmptyListenMeanAdapter(Context context, Object host) {
        this.context3 = context;
        this.host = host;
        this.inflater = (LayoutInflater) this.context3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = this.context3;
        this.problems = Collections.emptyList();
    }
}
