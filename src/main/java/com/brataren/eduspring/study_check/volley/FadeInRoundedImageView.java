/*
 * setImageBitmap keeps the bitmap in fadeInBitmap rather than handing it to the superclass, and
 * onDraw paints it over whatever the superclass drew. That only happens when both the stored
 * bitmap and an overlay from XML exist. setImageResource clears fadeInBitmap, so the resource is
 * shown alone.
 */
package com.brataren.eduspring.study_check.volley;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

import com.brataren.eduspring.R;

/**
 * Draws the loaded bitmap scaled to the canvas, then the overlay attribute's bitmap on top.
 */
public class FadeInRoundedImageView extends NetworkImageView {

    public Bitmap fadeInBitmap = null;

    public Bitmap overlayBitmap;

    /**
     * Always reports true, whatever setAdjustViewBounds was given.
     */
    @Override
    public boolean getAdjustViewBounds() {
        return true;
    }

    public FadeInRoundedImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FadeInRoundedImageView);
        // The cast needs the overlay attribute to be a bitmap drawable; any other drawable type
        // throws ClassCastException.
        final BitmapDrawable drawable = (BitmapDrawable) a.getDrawable(R.styleable.FadeInRoundedImageView_overlay);
        a.recycle();

        if (drawable != null) {
            overlayBitmap = drawable.getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != fadeInBitmap && null != overlayBitmap) {
            // Scaled to the canvas size on every draw, stretching to fit with no aspect ratio
            // kept.
            final Bitmap scaled = Bitmap.createScaledBitmap(fadeInBitmap, canvas.getWidth(), canvas.getHeight(), true);

            canvas.drawBitmap(scaled, 0, 0, null);
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored, so the previously stored bitmap keeps being drawn.
        if (null != bitmap) {
            fadeInBitmap = bitmap;
            invalidate();
        }
    }

    @Override
    public void setImageResource(final int id) {
        super.setImageResource(id);

        fadeInBitmap = null;

        drawableStateChanged();
    }
}
