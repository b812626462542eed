// Stand-in for androidx.percentlayout:percentlayout (PercentFrameLayout), which no package registry here
// serves. A FrameLayout whose children's layout params carry a PercentLayoutInfo; only its aspect ratio,
// the one rule the app sets, is applied.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** FrameLayout that sizes children with an aspect ratio: height = width / ratio. */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) lp);
        }
        if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Children with a ratio get exact sizes for this pass: a fixed width stays, any other width becomes
     * the parent's free width (less padding and the child's margins). Their own width and height are put
     * back afterwards, so a changed ratio applies at the next layout pass. Without a known parent width
     * (UNSPECIFIED) only a fixed width can give the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int[] savedWidths = new int[count];
        int[] savedHeights = new int[count];
        boolean[] changed = new boolean[count];
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean parentWidthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) params;
            float ratio = lp.getPercentLayoutInfo().aspectRatio;
            if (ratio <= 0f) {
                continue;
            }
            int width;
            if (lp.width >= 0) {
                width = lp.width;
            } else if (parentWidthKnown) {
                width = Math.max(0, parentWidth - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
            } else {
                continue;
            }
            savedWidths[i] = lp.width;
            savedHeights[i] = lp.height;
            changed[i] = true;
            lp.width = width;
            lp.height = Math.round(width / ratio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            if (changed[i]) {
                ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
                lp.width = savedWidths[i];
                lp.height = savedHeights[i];
            }
        }
    }

    /** FrameLayout params with the child's PercentLayoutInfo. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        private final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /** Keeps the source's gravity too. */
        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
