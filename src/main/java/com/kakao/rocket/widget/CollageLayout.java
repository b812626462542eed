/*
 * Arranges views supplied by a BaseAdapter into a collage of grid cells, up to MAX_CHILD of them.
 * When the adapter reports a data change, the observer picks a frame type code, rebuilds the
 * children and requests layout. In onMeasure, genSizeInfo fills the padding and content size from
 * the measure spec, then makeFrameItemSizeSetter builds the cell blocks for that frame type and
 * each child is measured exactly to its block. onLayout then places child i at block i. Layout
 * depends on the frameItemSizeSetter built during measure, so a measure pass must happen before
 * the first layout.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kakao.rocket.R;
import com.kakao.rocket.log.Logger;

import java.util.ArrayList;
import java.util.Random;

public class CollageLayout extends ViewGroup {
    /**
     * Default cap on how many adapter items become children. setMaxChild replaces it.
     */
    public static final int MAX_CHILD_DEFAULT = 5;

    /**
     * Ratios strictly between SQUARE_RATIO_MIN and SQUARE_RATIO_MAX count as square in
     * getFitFrameByHeuristics. Ratios at or below 0.9 count as tall, and ratios at or above 1.1
     * count as wide.
     */
    static final float SQUARE_RATIO_MAX = 1.1f;
    static final float SQUARE_RATIO_MIN = 0.9f;

    /**
     * Pixel gap between neighbouring cells, read in init from index 0 of the CollageLayout
     * styleable. It defaults to 0.
     */
    int childDividerLength = 0;
    int MAX_CHILD = MAX_CHILD_DEFAULT;
    /**
     * When true, height comes from the measure spec and width is derived from it. The frame is
     * then chosen from the item count alone.
     */
    boolean isTimehopLayout = false;

    int layoutWidth = 0;
    int layoutHeight = 0;

    int pL = 0;
    int pR = 0;
    int pT = 0;
    int pB = 0;

    int contentsWidth = 0;
    int contentsHeight = 0;

    int blockW = 0;
    int blockH = 0;

    Rect contentRect = new Rect();

    /**
     * 1 means a single item. Otherwise the tens digit is the child count (2 to 5) and the units
     * digit is the layout variant, and makeFrameItemSizeSetter dispatches on this value.
     */
    int frameType = 21;
    boolean useSquresFrame = false;

    /**
     * Candidate width/height shapes, where index i gives variant i + 1. With two items, a square
     * first image gives 21, a tall one (0.5) gives 22 and a wide one (2.0) gives 23.
     */
    private static final float[] ratioArray2X = {1.0f, 1 / 2.0f, 4 / 2.0f};
    private static final float[] ratioArray3X = {1.0f, 0.67f, 3 / 1.5f};
    private static final float[] ratioArray4X = {1.0f, 0.67f, 3 / 1.5f};
    private static final float[] ratioArray5X = {1.0f, 1.5f, 0.67f, 1.0f};

    // (w/h) ex) 1280/720 = 1.78, max ratio = 2.0f, min ratio = 0.77f
    public static class SizeRatio {
        float ratio;

        public SizeRatio(int w, int h) {
            // Float division, so a zero height gives Infinity or NaN rather than throwing.
            ratio = (float) w / (float) h;
        }

        public float getRatio() {
            return ratio;
        }
    }

    /**
     * Adapters that implement this supply the first item's shape and the real image count, which
     * setFrameType and the single-frame height use.
     */
    public interface HasSizeRatio {
        SizeRatio getFirstItemSizeRatio();
        int getRealImageCount();
    }

    /**
     * A child whose tag implements this gets clearImage called in createChild before the child is
     * removed.
     */
    public interface CollageChildView {
        void clearImage();
    }

    /**
     * Splits the content area into colN by rowN equal blocks with dividers between them, and keeps
     * one ItemBlock per child in child order. It reads the outer padding, content size and
     * divider, so genSizeInfo must run first.
     */
    class FrameItemSizeSetter {
        int colN;
        int rowN;

        int blockW = 0;
        int blockH = 0;

        /**
         * Covers cells x to endX and y to endY, with the end values excluded. Pixel edges are
         * fixed at construction and already include the left and top padding.
         */
        protected class ItemBlock {
            int x;
            int y;
            int endX;
            int endY;

            int top;
            int left;
            int bottom;
            int right;

            public ItemBlock(int x, int y, int endX, int endY) {
                this.x = x;
                this.y = y;
                this.endX = endX;
                this.endY = endY;
                top = y * (childDividerLength + blockH) + pT;
                left = x * (childDividerLength + blockW) + pL;
                bottom = endY * (childDividerLength + blockH) + pT - childDividerLength;
                // With contentsWidth 300, a divider of 6 and colN 3, blockW is 96. Then x = 2 and
                // endX = 3 give left 204 and right 300.
                right = endX * (childDividerLength + blockW) + pL - childDividerLength;

                // Integer division of block sizes can leave the last edge a pixel or two short.
                // Any edge within 2 pixels of the content size is snapped to it: width 301 gives
                // blockW 96 and right 300, which becomes 301.
                if (right > 0 && (Math.abs(right - contentsWidth) < 3)) {
                    right = contentsWidth;
                }

                if (bottom > 0 && (Math.abs(bottom - contentsHeight) < 3)) {
                    bottom = contentsHeight;
                }
            }

            public int getHeight() {
                return Math.abs(bottom - top);
            }

            public int getWidth() {
                return Math.abs(right - left);
            }
        }

        /**
         * Filled in addItemSizeInfo call order, so entry i describes child i.
         */
        ArrayList<ItemBlock> items = new ArrayList<>();

        public FrameItemSizeSetter(int colN, int rowN) {
            init(colN, rowN);
        }

        /**
         * Returns this so a whole frame can be described in one chained call.
         */
        public FrameItemSizeSetter addItemSizeInfo(int x, int y, int endX, int endY) {
            ItemBlock itemBlock = new ItemBlock(x, y, endX, endY);
            items.add(itemBlock);
            return this;
        }

        /**
         * colN and rowN must be positive, or the integer division throws ArithmeticException.
         * Clearing items drops blocks from any earlier frame.
         */
        public void init(int colN, int rowN) {
            this.colN = colN;
            this.rowN = rowN;

            blockW = (contentsWidth - (childDividerLength * (colN - 1))) / colN;
            blockH = (contentsHeight - (childDividerLength * (rowN - 1))) / rowN;

            items.clear();
        }
    }

    FrameItemSizeSetter frameItemSizeSetter;

    public CollageLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CollageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CollageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CollageLayout);
        childDividerLength = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
    }

    /**
     * Images on the old children's tags are cleared before removeAllViews. Fresh views are then
     * created with a null convertView, so nothing is recycled.
     */
    private void createChild() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tag = getChildAt(i).getTag();
            if (tag != null && tag instanceof CollageChildView) {
                ((CollageChildView) tag).clearImage();
            }
        }

        removeAllViews();
        if (adapter != null) {
            int count = Math.min(adapter.getCount(), MAX_CHILD);
            for (int i = 0; i < count; i++) {
                View view = adapter.getView(i, null, this);
                addView(view);
            }
        }
    }

    /**
     * Order matters here. getContentsWidth reads contentsHeight and getContentsHeight reads
     * contentsWidth, so the dimension taken from the spec is always set first.
     */
    private void genSizeInfo(int widthMeasureSpec, int heightMeasureSpec) {
        pL = getPaddingLeft();
        pR = getPaddingRight();
        pT = getPaddingTop();
        pB = getPaddingBottom();

        if (isTimehopLayout) {
            layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
            contentsHeight = layoutHeight - pT - pB;
            contentsWidth = getContentsWidth();
            layoutWidth = contentsWidth + pL + pR;
        } else {
            layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
            contentsWidth = layoutWidth - pL - pR;
            contentsHeight = getContentsHeight();
            layoutHeight = contentsHeight + pT + pB;
        }
    }

    private int getContentsWidth() {
        // Frame types without a case get square content, with width equal to height.
        int cw = contentsHeight;
        switch (frameType) {
            case 1:
                float ratio = 1f;
                if (adapter instanceof HasSizeRatio) {
                    HasSizeRatio srAdapter = (HasSizeRatio) adapter;
                    ratio = srAdapter.getFirstItemSizeRatio().getRatio();
                }

                ratio = Math.min(ratio, 1.5f);
                ratio = Math.min(Math.max(ratio, 1.5f), 1.5f);
                cw = (int) (contentsHeight * ratio);
                break;
            case 21:
                cw = (int) (contentsHeight * 1.5);
                break;
            case 31:
                // A content height of 400 gives a width of 600.
                cw = contentsHeight * 3 / 2;
                break;
            default:
                break;
        }
        return cw;
    }

    private int getContentsHeight() {
        // Frame types without a case get square content, with height equal to width.
        int ch = contentsWidth;

        switch (frameType) {
            case 1:
                float ratio = 1f;
                if (adapter instanceof HasSizeRatio) {
                    HasSizeRatio srAdapter = (HasSizeRatio) adapter;
                    ratio = srAdapter.getFirstItemSizeRatio().getRatio();
                }

                ratio = Math.min(ratio, 2.0f);
                // The first item's ratio is clamped to the range 0.77 to 2.0. A width of 600 with
                // ratio 3.0 gives a height of 300, and ratio 0.5 gives 779.
                ratio = Math.min(Math.max(ratio, 0.77f), 2.0f);
                ch = (int) (contentsWidth / ratio);
                break;
            case 21:
                ch = contentsWidth / 2;
                break;
            case 31:
                // Subtracting one divider keeps the 3 by 2 cells close to square. Width 600 and
                // divider 6 give height 396, blockW 196 and blockH 195.
                ch = (contentsWidth - childDividerLength) * 2 / 3;
                break;
            case 51:
                // Suits the 6 by 5 grid of the five-item frames: a width of 600 gives a height of
                // 500.
                ch = contentsWidth * 5 / 6;
                break;
            default:
                break;
        }
        return ch;
    }

    /**
     * 가로 폭에 비해 세로 길이가 작거나 큼을 판단하여, 같은 형태(세로형, 정사각형, 가로형)의 첫 index를 찾습니다.
     */
    private static int getFitFrameByHeuristics(float r, float[] stardard) {
        // Returns the first index whose entry falls in the same class as r (tall, square or wide),
        // or 0 if there is none. With ratioArray3X, r = 0.5 gives 1, r = 1.0 gives 0 and r = 1.78
        // gives 2.
        int len = stardard.length;
        for (int i = 0; i < len; i++) {
            float s = stardard[i];
            if (s <= SQUARE_RATIO_MIN) {
                if (r <= SQUARE_RATIO_MIN) {
                    return i;
                }
            } else if (s >= SQUARE_RATIO_MAX) {
                if (r >= SQUARE_RATIO_MAX) {
                    return i;
                }
            } else {
                if ((r > SQUARE_RATIO_MIN) && (r < SQUARE_RATIO_MAX)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 주어진 배열 안에서 가장 가까운 값을 가지는 index를 찾습니다. <br>
     * 2개 이상 되면 중복되는 것 중에서 random으로 선택합니다.
     */
    private static int getFitFrameByNear(float r, float[] s) {
        // Tracks the smallest absolute difference and collects every index that ties with it. For
        // r = 1.25 and {1.0, 1.5}, both gaps are 0.25, so one of them is picked at random. An
        // empty array returns 0.
        float gap = Float.MAX_VALUE;
        ArrayList<Integer> similarCandidate = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            float g = Math.abs(r - s[i]);
            if (g < gap) {
                similarCandidate.clear();
                similarCandidate.add(i);
                gap = g;
            } else if (g == gap) {
                similarCandidate.add(i);
            }
        }

        if (similarCandidate.size() == 1) {
            return similarCandidate.get(0);
        } else if (similarCandidate.size() > 1) {
            // random
            Random rnd = new Random();
            int rndIdx = rnd.nextInt(similarCandidate.size());
            return similarCandidate.get(rndIdx);
        }
        return 0;
    }

    private void setFrameType() {
        if (isTimehopLayout) {
            setFrameTypeForTimehopLayout();
            return;
        }

        // The adapter must already be set, which holds when this runs from the data set observer.
        int c = adapter.getCount();
        if (c == 1) {
            frameType = 1;
            return;
        }

        float ratio = 1f;
        int realC = c;
        // Without HasSizeRatio, the first item counts as square and every item counts as real.
        if (adapter instanceof HasSizeRatio) {
            HasSizeRatio srAdapter = (HasSizeRatio) adapter;
            ratio = srAdapter.getFirstItemSizeRatio().getRatio();
            realC = srAdapter.getRealImageCount();
        }

        float[] ratioArray;
        int noChild = Math.min(MAX_CHILD, adapter.getCount());
        c = Math.min(5, noChild);
        if (c == 2) {
            ratioArray = ratioArray2X;
        } else if (c == 3) {
            ratioArray = ratioArray3X;
        } else if (c == 4) {
            ratioArray = ratioArray4X;
        } else {
            ratioArray = ratioArray5X;
        }
        c = Math.min(5, noChild);

        frameType = getFitFrameByHeuristics(ratio, ratioArray);
        // Three items with a first ratio of 1.78 give index 2, so frameType becomes 33.
        frameType = c * 10 + frameType + 1;
        // A square first item with exactly five real images switches from 51 to 54. A 54 with more
        // than five real images goes back to 51.
        if ((frameType == 51) && (realC == 5)) {
            frameType = 54;
        } else if ((frameType == 54) && (realC > 5)) {
            frameType = 51;
        }
    }

    private void setFrameTypeForTimehopLayout() {
        // Ignores image shape here: one item gives 1, two give 21 and any other count gives 31.
        int c = adapter.getCount();
        if (c == 1) {
            frameType = 1;
        } else if (c == 2) {
            frameType = 21;
        } else {
            frameType = 31;
        }
    }

    private void makeFrameItemSizeSetter1() {
        frameItemSizeSetter = new FrameItemSizeSetter(1, 1);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 1, 1);
    }

    private void makeFrameItemSizeSetter21() {
        frameItemSizeSetter = new FrameItemSizeSetter(2, 1);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 1, 1).addItemSizeInfo(1, 0, 2, 1);
    }

    private void makeFrameItemSizeSetter22() {
        frameItemSizeSetter = new FrameItemSizeSetter(2, 1);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 1, 1).addItemSizeInfo(1, 0, 2, 1);
    }

    private void makeFrameItemSizeSetter23() {
        frameItemSizeSetter = new FrameItemSizeSetter(1, 2);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 1, 1).addItemSizeInfo(0, 1, 1, 2);
    }

    private void makeFrameItemSizeSetter31() {
        // One child spans the left two columns at full height, and two children are stacked in the
        // right column.
        frameItemSizeSetter = new FrameItemSizeSetter(3, 2);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 2).addItemSizeInfo(2, 0, 3, 1).addItemSizeInfo(2, 1, 3, 2);
    }

    private void makeFrameItemSizeSetter32() {
        frameItemSizeSetter = new FrameItemSizeSetter(3, 2);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 2).addItemSizeInfo(2, 0, 3, 1).addItemSizeInfo(2, 1,
                3, 2);
    }

    private void makeFrameItemSizeSetter33() {
        frameItemSizeSetter = new FrameItemSizeSetter(2, 2);
        // The first child spans the whole top row, and two children split the bottom row.
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 1).addItemSizeInfo(0, 1, 1, 2).addItemSizeInfo(1, 1, 2, 2);
    }

    private void makeFrameItemSizeSetter41() {
        frameItemSizeSetter = new FrameItemSizeSetter(2, 2);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 1, 1).addItemSizeInfo(1, 0, 2, 1).addItemSizeInfo(0, 1, 1, 2)
                .addItemSizeInfo(1, 1, 2, 2);
    }

    private void makeFrameItemSizeSetter42() {
        // One child spans the left two columns at full height, and three children are stacked on
        // the right.
        frameItemSizeSetter = new FrameItemSizeSetter(3, 3);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 3).addItemSizeInfo(2, 0, 3, 1).addItemSizeInfo(2, 1, 3, 2)
                .addItemSizeInfo(2, 2, 3, 3);
    }

    private void makeFrameItemSizeSetter43() {
        // One child spans the top two rows, and three children split the bottom row.
        frameItemSizeSetter = new FrameItemSizeSetter(3, 3);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 3, 2).addItemSizeInfo(0, 2, 1, 3).addItemSizeInfo(1, 2, 2, 3)
                .addItemSizeInfo(2, 2, 3, 3);
    }

    private void makeFrameItemSizeSetter51() {
        // Two 3 by 3 blocks fill the top, and three 2 by 2 blocks fill the bottom.
        frameItemSizeSetter = new FrameItemSizeSetter(6, 5);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 3, 3).addItemSizeInfo(3, 0, 6, 3).addItemSizeInfo(0, 3, 2, 5)
                .addItemSizeInfo(2, 3, 4, 5).addItemSizeInfo(4, 3, 6, 5);
    }

    private void makeFrameItemSizeSetter52() {
        // Two tall blocks fill the left two columns, and three blocks of two rows each are stacked
        // on the right.
        frameItemSizeSetter = new FrameItemSizeSetter(3, 6);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 3).addItemSizeInfo(0, 3, 2, 6).addItemSizeInfo(2, 0, 3, 2)
                .addItemSizeInfo(2, 2, 3, 4).addItemSizeInfo(2, 4, 3, 6);
    }

    private void makeFrameItemSizeSetter53() {
        frameItemSizeSetter = new FrameItemSizeSetter(6, 3);
        frameItemSizeSetter.addItemSizeInfo(0, 0, 3, 2).addItemSizeInfo(3, 0, 6, 2).addItemSizeInfo(0, 2, 2, 3)
                .addItemSizeInfo(2, 2, 4, 3).addItemSizeInfo(4, 2, 6, 3);
    }

    private void makeFrameItemSizeSetter54() {
        frameItemSizeSetter = new FrameItemSizeSetter(3, 3);
        // A 2 by 2 block sits top-left with two single cells on its right. The bottom row holds
        // one single cell and one two-cell-wide block.
        frameItemSizeSetter.addItemSizeInfo(0, 0, 2, 2).addItemSizeInfo(2, 0, 3, 1).addItemSizeInfo(2, 1, 3, 2)
                .addItemSizeInfo(0, 2, 1, 3).addItemSizeInfo(1, 2, 3, 3);
    }

    private void makeFrameItemSizeSetter() {
        // An unknown frame type leaves the previous setter in place.
        switch (frameType) {
            case 1:
                makeFrameItemSizeSetter1();
                break;

            case 21:
                makeFrameItemSizeSetter21();
                break;
            case 22:
                makeFrameItemSizeSetter22();
                break;
            case 23:
                makeFrameItemSizeSetter23();
                break;

            case 31:
                makeFrameItemSizeSetter31();
                break;
            case 32:
                makeFrameItemSizeSetter32();
                break;
            case 33:
                makeFrameItemSizeSetter33();
                break;

            case 41:
                makeFrameItemSizeSetter41();
                break;
            case 42:
                makeFrameItemSizeSetter42();
                break;
            case 43:
                makeFrameItemSizeSetter43();
                break;

            case 51:
                makeFrameItemSizeSetter51();
                break;
            case 52:
                makeFrameItemSizeSetter52();
                break;
            case 53:
                makeFrameItemSizeSetter53();
                break;
            case 54:
                makeFrameItemSizeSetter54();
                break;

            default:
                break;
        }
    }

    protected void layoutChildFrame() {
        int childCount;

        if (frameItemSizeSetter != null && frameItemSizeSetter.items == null) {
            Logger.e("items is null");
        }
        // A mismatch is only logged and layout carries on. Block positions already include
        // padding, so they are passed straight to child.layout.
        if (frameItemSizeSetter != null && (frameItemSizeSetter.items.size() != getChildCount())) {
            Logger.e("Child count is not match item size");
        }

        childCount = getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            View view = getChildAt(idx);
            FrameItemSizeSetter.ItemBlock item = frameItemSizeSetter.items.get(idx);
            view.layout(item.left, item.top, item.right, item.bottom);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildFrame();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measured size stays in place when there are no children. Otherwise it is
        // replaced by the size computed in genSizeInfo.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0) {
            genSizeInfo(widthMeasureSpec, heightMeasureSpec);
            // Rebuilt on every measure, because block sizes depend on the current measure spec.
            makeFrameItemSizeSetter();
            int childCount = getChildCount();
            for (int idx = 0; idx < childCount; idx++) {
                View view = getChildAt(idx);
                FrameItemSizeSetter.ItemBlock item = frameItemSizeSetter.items.get(idx);
                view.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(layoutWidth, layoutHeight);
        }
    }


    BaseAdapter adapter;
    AdapterDataSetObserver mDataSetObserver;

    public void setAdapter(BaseAdapter adapter) {
        // The single observer is moved from the old adapter to the new one. No children are built
        // here; they appear only after the adapter notifies a change.
        if (this.adapter != adapter) {
            if (this.adapter != null && mDataSetObserver != null) {
                this.adapter.unregisterDataSetObserver(mDataSetObserver);
            }
            this.adapter = adapter;

            if (mDataSetObserver == null) {
                mDataSetObserver = new AdapterDataSetObserver();
            }
            adapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    public void setMaxChild(int max) {
        // Takes effect at the next data change, when setFrameType and createChild run.
        MAX_CHILD = max;
    }

    public void setTimehopLayout(boolean timehopLayout) {
        isTimehopLayout = timehopLayout;
    }

    class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();

            // The frame type is chosen before the children are rebuilt, and layout is requested
            // last so measure uses both.
            setFrameType();
            createChild();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // Existing children are kept and only laid out again.
            requestLayout();
        }
    }
}
