/*
 * A least-recently-used bitmap cache keyed by image URL for Volley's ImageLoader, whose limit is
 * counted in bytes of pixel data rather than in entries.
 */
package app.network;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    // Size of an entry in bytes.
    @Override
    public int sizeOf(String key, Bitmap value) {
        Bitmap bitmap = (Bitmap) value;
        int rowBytes = bitmap.getRowBytes();
        // Rows times bytes per row: a 100-row bitmap with 400-byte rows counts as 40,000, so the
        // limit passed to the constructor is in bytes too.
        return bitmap.getHeight() * rowBytes;
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
