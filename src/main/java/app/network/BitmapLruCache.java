package app.network;

import android.graphics.Bitmap;

/**
 * Memory cache of bitmaps whose size limit is counted in bytes, not entries.
 */
public class BitmapLruCache extends c.e.f_2 implements d.b.b.w.i.c_2 {
    // Size of an entry in bytes.
    @Override
    public int e(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        int rowBytes = bitmap.getRowBytes();
        // A 100-row bitmap with 400 bytes per row counts as 40000 bytes.
        return bitmap.getHeight() * rowBytes;
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
}
