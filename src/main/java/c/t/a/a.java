/*
 * Base adapter for a paging view: subclasses supply the page count, create pages and match views
 * to page objects, and may save or restore state. g notifies the single registered observer under
 * the object's lock, then every observer in a_4.
 */
package c.t.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    public final DataSetObservable a_4 = new DataSetObservable();
    public DataSetObserver b;

    public abstract int d();

    public abstract Object e(ViewGroup container, int position);

    @Deprecated
    public void a(View view, int i, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Falls back to the deprecated View overload, which throws, so a subclass must override one of
     * the two.
     */
    public void b(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    public void c(ViewGroup container) {}

    public void j(ViewGroup container, int position, Object object) {}

    public void k(ViewGroup container) {}

    public abstract boolean f(View view, Object o);

    public Parcelable i() {
        return null;
    }

    public void h(Parcelable parcelable, ClassLoader classLoader) {}

    public void g() {
        synchronized (this) {
            DataSetObserver observer = b;
            if (observer != null) {
                observer.onChanged();
            }
        }

        a_4.notifyChanged();
    }
}
