package c.s;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the field stream in b_2: the caches it shares with child streams and the reads and
 * writes that a stream implements.
 */
public abstract class a {

    /**
     * These fields are final, so a stream keeps the same cache objects for life, though their
     * contents can change.
     */
    public final ArrayMap<String, Method> a_4;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    /**
     * The maps are kept by reference, so streams built with the same maps share one set of caches.
     */
    public a(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> cache) {
        a_4 = readCache;
        b = writeCache;
        c = cache;
    }

    public abstract void a();

    public abstract a b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    public abstract boolean i(int field);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    public abstract void p(int field);

    public abstract void q(boolean val);

    public abstract void r(byte[] bytes);

    public abstract void s(CharSequence charSequence);

    public abstract void t(int val);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String val);
}
