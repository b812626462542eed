/*
 * Paints a view with a rectangular hole. draw clips holeRect out of the normal drawing, then,
 * outside that clip, paints holeDrawable into the rectangle. Both setters request a redraw on the
 * next animation frame. Without a rectangle the view draws normally.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

public class PunchHoleView extends View {

    private Drawable holeDrawable;
    private Rect holeRect;

    public PunchHoleView(Context context) {
        this(context, null);
    }

    public PunchHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The whole view is rendered in a software layer.
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        if (holeRect != null) {
            // DIFFERENCE removes the hole from the clip, so the background and content are not
            // drawn inside it.
            canvas.clipRect(holeRect, Region.Op.DIFFERENCE);
        }
        super.draw(canvas);
        canvas.restore();

        if (holeRect != null) {
            final Drawable drawable = holeDrawable;
            if (drawable != null) {
                // Drawn after restore, so the drawable is not cut away by the hole clip.
                drawable.setBounds(holeRect);
                drawable.draw(canvas);
            }
        }
    }

    public Drawable getHoleDrawable() {
        return holeDrawable;
    }

    public void setHoleDrawable(Drawable holeDrawable) {
        // Setting the same drawable again skips the redraw.
        if (this.holeDrawable == holeDrawable) {
            return;
        }
        this.holeDrawable = holeDrawable;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setHoleRect(Rect holeRect) {
        // No equality check here, so every call requests a redraw.
        this.holeRect = holeRect;
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
