package com.kakao.rocket.coupon.presentation.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Coupon card with a round notch cut into each side edge. The notches' centres sit RADIUS below
 * the punch-hole top margin; each notch is filled with the punch-hole background when one is set.
 */
public class CouponTypeBLayout extends ConstraintLayout {

    /** Notch radius in pixels (8 dp). */
    public static final int RADIUS = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);

    private final Path holePath = new Path();
    private Drawable punchHoleBackground;
    private int punchHoleTopMargin;

    public CouponTypeBLayout(Context context) {
        this(context, null);
    }

    public CouponTypeBLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponTypeBLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setPunchHoleBackground(Drawable drawable) {
        punchHoleBackground = drawable;
        invalidate();
    }

    public void setPunchHoleTopMargin(int topMargin) {
        punchHoleTopMargin = topMargin;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        final int width = getWidth();
        final float centerY = punchHoleTopMargin + RADIUS;
        holePath.reset();
        holePath.addCircle(0, centerY, RADIUS, Path.Direction.CW);
        holePath.addCircle(width, centerY, RADIUS, Path.Direction.CW);

        canvas.save();
        canvas.clipPath(holePath, Region.Op.DIFFERENCE);
        super.draw(canvas);
        canvas.restore();

        // Drawn after restore so the fill is not clipped out with the notches.
        final Drawable drawable = punchHoleBackground;
        if (drawable != null) {
            final int top = punchHoleTopMargin;
            drawable.setBounds(-RADIUS, top, RADIUS, top + RADIUS * 2);
            drawable.draw(canvas);
            drawable.setBounds(width - RADIUS, top, width + RADIUS, top + RADIUS * 2);
            drawable.draw(canvas);
        }
    }
}
