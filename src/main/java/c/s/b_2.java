/*
 * Writes and reads values in a Parcel as a sequence of tagged fields, each prefixed by a length
 * int and a field id int. To write a field, p records where its header starts in d_4 and writes a
 * zero length; a then closes the current field by patching that length once its payload is
 * written, so a must be called after the last field too. To read, i walks the headers from j,
 * jumping over each field by its stored length, and leaves the parcel just past the matching
 * header. b hands out a nested reader or writer over the same parcel with a deeper indent.
 */
package c.s;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a {

    public final Parcel e;
    public final int f, g;
    /**
     * i is the field now being written, -1 before the first p; j is the offset of the next header
     * for i(int) to read, starting at f.
     */
    public int i, j;
    /**
     * Id of the header most recently read by i(int); starting at -1 means no field matches before
     * a header is read.
     */
    public int k;
    public final String h;
    /**
     * Maps a field id to the offset of that field's length placeholder; a later p with the same id
     * overwrites the entry.
     */
    public final SparseIntArray d_4;

    /**
     * Covers the parcel from its current position up to its data size.
     */
    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }


    public b_2(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> cache) {
        super(readCache, writeCache, cache);
        d_4 = new SparseIntArray();
        i = -1;
        j = 0;
        k = -1;
        e = parcel;
        f = start;
        g = end;
        j = f;
        this.h = indent;
    }

    @Override
    public void p(int field) {
        a();

        i = field;
        // Example: if the parcel is at 100, offset 100 is stored, the header fills 100 to 107 and
        // the payload starts at 108.
        d_4.put(i, e.dataPosition());
        // Placeholder for the field length, patched in a()
        e.writeInt(0);
        e.writeInt(i);
    }

    @Override
    public void a() {
        if (i >= 0) {
            int offset = d_4.get(i);
            int position = e.dataPosition();

            // Jumps back to the placeholder and stores the byte count from the header start to
            // here; a field opened at 100 and closed at 112 gets length 12, which i(int) adds to j
            // to reach the next header.
            e.setDataPosition(offset);
            e.writeInt(position - offset);

            e.setDataPosition(position);
        }
    }


    @Override
    public a b() {
        // Once this reader has scanned past its start, the child is bounded by the next header;
        // otherwise it gets this object's end.
        int end = j == f ? g : j;
        int s = e.dataPosition();
        return new b_2(e, s, end, h + "  ", a_4, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = e.readInt();

        // r writes -1 for a null array, so a negative length reads back as null.
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];

            e.readByteArray(bytes);

            return bytes;
        }
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean i(int field) {
        while (j < g) {
            if (k == field) {
                return true;
            }

            // Stops early, leaving j where it is, once the current id's decimal text sorts after
            // the requested one.
            if (String.valueOf(k).compareTo(String.valueOf(field)) > 0) {
                return false;
            }

            // Reads size and id from the header at j, which leaves the parcel at that field's
            // payload, then moves j on to the next header.
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            j += size;
        }

        return k == field;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void q(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            e.writeInt(bytes.length);
            e.writeByteArray(bytes);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, e, 0);
    }

    @Override
    public void t(int val) {
        e.writeInt(val);
    }

    @Override
    public void u(Parcelable parcelable) {
        e.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String val) {
        e.writeString(val);
    }

}
