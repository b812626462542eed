/*
 * A video trimming timeline. It shows a strip of thumbnail tiles made by FilmStripGenerator, two
 * draggable handles and a progress marker with a time label. setVideo reads the duration from the
 * generator. The first global layout measures the bar and derives the pixel scale in rebuild. Each
 * handle drag resizes that handle's padding view and stores the extra width as leftOffset or
 * rightOffset. These offsets become microsecond positions relative to thumbnailViewTotalSize and
 * are reported to VideoTrimViewListener as start, change and end. onSizeChanged sizes the tiles
 * and starts generation, generated tiles feed a lazily created adapter, and onFinished notifies
 * OnLoadCompleteListener.
 */
package com.kakao.rocket.ui.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.VideoTrimViewBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.widget.AspectRatioImageView;

import java.io.File;

/**
 * Receives tile and completion callbacks from the generator it creates in init.
 */
public class VideoTrimView extends FrameLayout implements FilmStripGenerator.Listener {

    public static enum ChangeType {
        LEFT,
        RIGHT,
        BOTH
    }

    /**
     * Times passed here are microseconds. Drags are bracketed by start and end, and
     * checkMaxTrimableWidth fires the same start, change, end trio once.
     */
    public interface VideoTrimViewListener {
        void onTrimAreaChanged(VideoTrimView trimView, long timeLeft, long timeRight, ChangeType changeType);

        void onTrimAreaChangeStart(VideoTrimView trimView);
        void onTrimAreaChangeEnd(VideoTrimView trimView);
    }

    public interface OnLoadCompleteListener {
        void onLoadCompleted();
    }

    /**
     * Converted to pixels in init and used as the smallest padding beside each handle.
     */
    private final static int MIN_PADDING_DP = 12;
    /**
     * Durations are milliseconds: 1 s minimum and 300000 ms (5 min) maximum trim.
     */
    private final static long DEFAULT_MIN_TRIM_DURATION = 1000L;
    private final static long DEFAULT_MAX_TRIM_DURATION = 5 * 60 * 1000L;
    private VideoTrimViewBinding viewBinding;
    private FilmStripGenerator generator;
    /**
     * Milliseconds, from the generator; zero until setVideo is called.
     */
    private long videoDuration;
    /**
     * videoDuration divided by timelapse; rebuild compares it with loadableDuration.
     */
    private long timelapsedDuration;
    private long loadableDuration;
    /**
     * Pixel width that stands for the whole video when converting offsets to times.
     */
    private int thumbnailViewTotalSize;
    private long thumbnailDuration;
    private int thumbnailCount;
    /**
     * Pixel width that matches maxTrimDuration at the current scale.
     */
    private int trimableAreaWidth;
    private int trimAreaWidth;
    private long maxTrimDuration = DEFAULT_MAX_TRIM_DURATION;
    private long minTrimDuration = DEFAULT_MIN_TRIM_DURATION;
    /**
     * Last position given to setProgress, in microseconds, kept so the layout listener can reapply
     * it.
     */
    private long timeProgress;

    /**
     * Speed factor dividing durations; at 1.0 trimmed durations equal real durations.
     */
    private float timelapse = 1.0f;
    /**
     * Pixel shift added to handle offsets in every pixel-to-time conversion.
     */
    private float scrollOffset;
    /**
     * Handle padding width minus minPadding, so 0 means the handle sits at its outermost position.
     */
    private float leftOffset;
    private float rightOffset;

    private BaseAdapter snapshotAdapter;
    private int snapshotCount;
    private int snapshotInterval;
    /**
     * Edge of a square tile, equal to the thumbnail list height.
     */
    private int snapshotSize;
    /**
     * Width of the final, possibly partial, tile.
     */
    private int snapshotLastSize;
    private int minPadding;
    private int maxSeekbarDuration;

    private VideoTrimViewListener listener;
    private OnLoadCompleteListener onLoadCompleteListener;

    public VideoTrimView(Context context) {
        super(context);
        init(null, 0);
    }

    public VideoTrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VideoTrimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * When the video is longer than maxTrimDuration, widens the right padding so the initial range
     * covers only that maximum. Example: trimAreaWidth 600, strip 600, 10 min video gives
     * trimableAreaWidth 300. rightOffset is then 300, and the right time is 300/600 of 600000 ms,
     * which is 5 min.
     */
    private void checkMaxTrimableWidth() {
        if (videoDuration > maxTrimDuration) {
            int newPadding = thumbnailViewTotalSize - trimableAreaWidth + minPadding;
            viewBinding.vRightPadding.getLayoutParams().width = newPadding;
            viewBinding.vRightPadding.requestLayout();
            rightOffset = newPadding - minPadding;
            onStart();
            onChanged(ChangeType.RIGHT);
            onEnd();
        }
    }

    /**
     * Takes microseconds. Example: 3725000000 µs is 3725 s, giving 1 h, 2 min, 5 s and the text
     * "1:02:05". Under an hour the hour part is dropped, as in "2:05".
     */
    public static String getSplitTime(long milli) {
        int seconds = (int)(milli / 1000000L);

        int hours = seconds / 3600;
        seconds -= hours * 3600;
        int minutes = seconds / 60;
        seconds -= minutes * 60;

        String time = String.format("%d:%02d", minutes, seconds);
        if (hours != 0) return String.format("%d:%s", hours, time);
        return time;
    }

    /**
     * Each handle listener receives its own padding view plus the opposite handle and padding,
     * which bound how far it can be dragged.
     */
    private void init(AttributeSet attrs, int defStyle) {
        viewBinding = VideoTrimViewBinding.inflate(LayoutInflater.from(getContext()), this);
        minPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_PADDING_DP, getResources().getDisplayMetrics());

        viewBinding.ivLeftHandle.setOnTouchListener(new HandleTouchListener(viewBinding.vLeftPadding, viewBinding.llTrimBar, viewBinding.ivRightHandle, viewBinding.vRightPadding, true, new OnHandleMoveListener() {
            @Override
            public void onHandleMove(View handle, float offset) {
                leftOffset = offset;
                // The progress marker follows whichever handle is being dragged.
                setProgress(getLeftTimePostionUS());
                onChanged(ChangeType.LEFT);
            }

            @Override
            public void onHandleMoveStart(View handle) {
                onStart();
            }

            @Override
            public void onHandleMoveEnd(View handle) {
                onEnd();
            }
        }));
        viewBinding.ivRightHandle.setOnTouchListener(new HandleTouchListener(viewBinding.vRightPadding, viewBinding.llTrimBar, viewBinding.ivLeftHandle, viewBinding.vLeftPadding, false, new OnHandleMoveListener() {
            @Override
            public void onHandleMove(View handle, float offset) {
                rightOffset = offset;
                setProgress(getRightTimePositionUS());
                onChanged(ChangeType.RIGHT);
            }

            @Override
            public void onHandleMoveStart(View handle) {
                onStart();
            }

            @Override
            public void onHandleMoveEnd(View handle) {
                onEnd();
            }
        }));

        // Hidden until setVideo shows them. setProgress(0) returns at once here because
        // videoDuration is still 0.
        viewBinding.ivProgressbar.setVisibility(View.INVISIBLE);
        viewBinding.tvProgressTime.setVisibility(View.INVISIBLE);
        setProgress(0);

        // Widths are zero before the first layout, so scaling waits for it. The listener removes
        // itself so this runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Usable width is the bar minus a minPadding on each side and both handle widths.
                trimAreaWidth = viewBinding.llTrimBar.getWidth() - minPadding * 2 - viewBinding.ivLeftHandle.getWidth() - viewBinding.ivRightHandle.getWidth();
                // no video set yet: nothing to scale the trimable width against
                trimableAreaWidth = videoDuration == 0 ? 0 : (int) (maxTrimDuration * trimAreaWidth / videoDuration);
                // Order matters: the scale must exist before clamping the range and placing the
                // marker.
                rebuild();
                checkMaxTrimableWidth();
                setProgress(timeProgress);
            }
        });

        generator = new FilmStripGenerator(getContext());
        generator.setListener(this);
    }

    /**
     * All three dispatchers do nothing when no listener is set.
     */
    private void onChanged(ChangeType changeType) {
        if (listener != null) listener.onTrimAreaChanged(this, getLeftTimePostionUS(), getRightTimePositionUS(), changeType);
    }

    private void onEnd() {
        if (listener != null) listener.onTrimAreaChangeEnd(this);
    }

    private void onStart() {
        if (listener != null) listener.onTrimAreaChangeStart(this);
    }

    /**
     * Sets the strip width. If timelapsedDuration fits in loadableDuration the strip equals
     * trimAreaWidth, otherwise it grows in proportion. Example: 20 s against 10 s loadable with
     * width 600 gives 1200 px. With list height 60 that is 20 tiles of 1000 ms each for a 20000 ms
     * video.
     */
    private void rebuild() {
        if (videoDuration == 0) return;
        if (timelapsedDuration <= loadableDuration) {
            thumbnailViewTotalSize = trimAreaWidth;
            thumbnailDuration = (long)((float)videoDuration / (thumbnailViewTotalSize / (float)viewBinding.hlvThumbnailListView.getHeight()));
            thumbnailCount = (int)Math.ceil((double)thumbnailViewTotalSize / viewBinding.hlvThumbnailListView.getHeight());

        } else {
            thumbnailViewTotalSize = (int) ((float) timelapsedDuration / loadableDuration * trimAreaWidth);
            thumbnailDuration = (long) ((float) videoDuration / (thumbnailViewTotalSize / (float) viewBinding.hlvThumbnailListView.getHeight()));
            thumbnailCount = (int) Math.ceil((double) thumbnailViewTotalSize / viewBinding.hlvThumbnailListView.getHeight());
        }
    }

    /**
     * Converts the left edge pixel to a fraction of the strip, then to microseconds. Example:
     * leftOffset 150, strip 600 and video 60000 ms give 0.25 × 60000 × 1000 = 15000000 µs.
     */
    public long getLeftTimePostionUS() {
        if (timelapsedDuration == 0) return 0L;
        return (long)((scrollOffset + leftOffset) / thumbnailViewTotalSize * videoDuration * 1000);
    }

    /**
     * The right edge sits rightOffset pixels in from trimAreaWidth, so an offset of 0 on a 600 px
     * strip yields the full duration.
     */
    public long getRightTimePositionUS() {
        if (timelapsedDuration == 0) return 0L;
        return (long)((trimAreaWidth + scrollOffset - rightOffset) / thumbnailViewTotalSize * videoDuration * 1000);
    }

    /**
     * Returns the file of the first visible tile, or null before any tile is generated.
     */
    public File getThumbnail() {
        if (generator == null || generator.getGenerated() == null || generator.getGenerated().isEmpty()) return null;
        int idx = viewBinding.hlvThumbnailListView.getFirstVisiblePosition();
        return generator.getGenerated().get(idx);
    }

    /**
     * Microseconds.
     */
    public long getTrimDuration() {
        return getRightTimePositionUS() - getLeftTimePostionUS();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinished() {
        if (onLoadCompleteListener != null) onLoadCompleteListener.onLoadCompleted();
    }

    @Override
    public void onItemGenerated(int index, long timestamp) {
        if (snapshotAdapter == null) {
            snapshotAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return generator.getGenerated().size();
                }

                @Override
                public File getItem(int position) {
                    return generator.getGenerated().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each tile is snapshotSize square except the last, which uses
                    // snapshotLastSize width. Its aspect ratio follows that width, and Glide loads
                    // the tile file.
                    if (convertView == null) convertView = LayoutInflater.from(getContext()).inflate(R.layout.film_strip_item, parent, false);
                    AspectRatioImageView imageView = (AspectRatioImageView)convertView.findViewById(R.id.iv_preview);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (position != snapshotCount - 1) {
                        layoutParams.width = snapshotSize;
                    } else {
                        layoutParams.width = snapshotLastSize;
                    }
                    layoutParams.height = snapshotSize;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setAspectRatio((float)layoutParams.width / layoutParams.height);
                    File file = getItem(position);
                    if (file != null) {
                        Glide.with(getContext()).load(file).into(imageView);
                    }
                    return convertView;
                }
            };
            viewBinding.hlvThumbnailListView.setAdapter(snapshotAdapter);
        } else {
            snapshotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup.LayoutParams layoutParams = viewBinding.hlvThumbnailListView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;

        int t_ViewWidth = w - (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
        int v_Duration = (int)generator.getDurationMillis();

        maxSeekbarDuration = (int)generator.getDurationMillis();
        snapshotSize = layoutParams.height;
        snapshotInterval = (int)((float)maxSeekbarDuration / ((float)t_ViewWidth / snapshotSize));
        // No video yet: nothing to generate.
        if (snapshotInterval == 0) return;
        snapshotCount = (int)Math.ceil((float)v_Duration / snapshotInterval);

        int v_LastInterval = v_Duration % snapshotInterval;
        snapshotLastSize = (int)Math.ceil(snapshotSize * ((float)v_LastInterval / snapshotInterval));
        if (snapshotCount > 0 && (snapshotCount - 1) * snapshotSize == t_ViewWidth) {
            snapshotCount--;
            snapshotLastSize = snapshotSize;
        }
        // A zero remainder means the last tile is full width.
        if (snapshotLastSize == 0) snapshotLastSize = snapshotSize;

        Logger.e("view width : " + t_ViewWidth);
        Logger.e("duration : " + generator.getDurationMillis());
        Logger.e("snapshotSize : " + snapshotSize);
        Logger.e("snapshotInterval : " + snapshotInterval);
        Logger.e("snapshotCount : " + snapshotCount);
        Logger.e("snapshotLastInterval : " + v_LastInterval);
        Logger.e("snapshotLastSize : " + snapshotLastSize);
        // Size, interval and count must be set before generate is called.
        generator.setSize(snapshotSize);
        generator.setInterval(snapshotInterval);
        generator.setCount(snapshotCount);
        generator.generate();
    }

    /**
     * Disabled views do not deliver touches to their OnTouchListener, so neither handle can be
     * dragged.
     */
    public void setDisableSeekbar() {
        viewBinding.ivLeftHandle.setEnabled(false);
        viewBinding.ivRightHandle.setEnabled(false);

    }

    public void setListener(VideoTrimViewListener listener) {
        this.listener = listener;
    }

    /**
     * Before layout the width is 0, so the rebuild is left to the layout listener.
     */
    public void setLoadableDuration(long duration) {
        loadableDuration = duration;
        if (getWidth() != 0) rebuild();
    }

    /**
     * The time is kept even before layout so it can be reapplied later. Microseconds become
     * milliseconds and a fraction of the strip, minus the scroll, plus minPadding and the left
     * handle width. Example: 15000000 µs of 60000 ms on 600 px is 150 px. The marker and label are
     * then centred by subtracting half their widths.
     */
    public void setProgress(long time) {
        if (videoDuration == 0) return;
        timeProgress = time;
        if (viewBinding.ivProgressbar.getWidth() == 0) return;
        float offset = scrollOffset;
        int progress = (int) ((int) (thumbnailViewTotalSize * ((timeProgress / 1000L) / (float) videoDuration)) - offset + minPadding + viewBinding.ivLeftHandle.getWidth());
        ViewGroup.MarginLayoutParams progressLayoutParams = (ViewGroup.MarginLayoutParams) viewBinding.ivProgressbar.getLayoutParams();
        progressLayoutParams.leftMargin = progress - viewBinding.ivProgressbar.getWidth() / 2;
        ViewGroup.MarginLayoutParams progressTimeLayoutParams = (ViewGroup.MarginLayoutParams) viewBinding.tvProgressTime.getLayoutParams();
        progressTimeLayoutParams.leftMargin = progress - viewBinding.tvProgressTime.getWidth() / 2;
        viewBinding.tvProgressTime.setText(getSplitTime(timeProgress));
        viewBinding.ivProgressbar.requestLayout();
        viewBinding.tvProgressTime.requestLayout();
    }

    /**
     * If the view is already laid out, scaling happens here; otherwise the layout listener does
     * it.
     */
    public void setVideo(Uri uri) {
        generator.setDataSource(uri);
        videoDuration = generator.getDurationMillis();
        timelapsedDuration = (long) (videoDuration / timelapse);
        viewBinding.ivProgressbar.setVisibility(View.VISIBLE);
        viewBinding.tvProgressTime.setVisibility(View.VISIBLE);
        if (getWidth() != 0) {
            trimableAreaWidth = videoDuration == 0 ? 0 : (int) (maxTrimDuration * trimAreaWidth / videoDuration);
            rebuild();
            checkMaxTrimableWidth();
            setProgress(0);
        }
    }

    public void terminateGeneration() {
        generator.terminate();
    }

    /**
     * offset is padding width minus minPadding, in pixels.
     */
    interface OnHandleMoveListener {
        public void onHandleMove(View handle, float offset);
        public void onHandleMoveStart(View handle);
        public void onHandleMoveEnd(View handle);
    }

    /**
     * Turns horizontal finger travel into the width of the handle's padding view. The left
     * handle's padding grows with rightward motion, the right handle's with leftward motion.
     */
    private class HandleTouchListener implements View.OnTouchListener {
        private View paddingView;
        private View trimBar;
        private View oppositeHandle;
        private View oppositePadding;
        private float startX;
        private OnHandleMoveListener listener;
        private boolean leftHandle;
        private int startPaddingSize;

        public HandleTouchListener(View paddingView, View trimBar, View oppositeHandle, View oppositePadding, boolean leftHandle, OnHandleMoveListener listener) {
            this.paddingView = paddingView;
            this.trimBar = trimBar;
            this.oppositeHandle = oppositeHandle;
            this.oppositePadding = oppositePadding;
            this.leftHandle = leftHandle;
            this.listener = listener;
            minPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_PADDING_DP, paddingView.getResources().getDisplayMetrics());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the handle itself moves, and the start
            // padding makes each move relative to the gesture start.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getRawX();
                startPaddingSize = paddingView.getWidth();
                if (listener != null) listener.onHandleMoveStart(v);
                trimBar.setSelected(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int diff = (int)(event.getRawX() - startX);
                moveHandle(v, diff);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) listener.onHandleMoveEnd(v);
                trimBar.setSelected(false);
            }
            // Consumes every event so the rest of the gesture keeps arriving.
            return true;
        }

        private void moveHandle(View v, int diff) {
            // Stops the handle 1 dp short of the opposite handle and its padding.
            int maxSize =
                              trimBar.getWidth()
                            - v.getWidth()
                            - oppositeHandle.getWidth()
                            - oppositePadding.getWidth()
                            - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, v.getResources().getDisplayMetrics());

            int targetPaddingSize;
            if (leftHandle) targetPaddingSize = startPaddingSize + diff; else targetPaddingSize = startPaddingSize - diff;
            if (targetPaddingSize > maxSize) targetPaddingSize = maxSize;
            if (targetPaddingSize < minPadding) targetPaddingSize = minPadding;

            long trimDuration = getTrimDuration();
            // Growing padding shortens the range. It is blocked once the range is at the minimum,
            // and otherwise the resulting duration is predicted.
            if (paddingView.getLayoutParams().width < targetPaddingSize) {
                if (trimDuration / 1000L / timelapse <= minTrimDuration) {
                    return;
                } else {
                    long xTimeOnRight;
                    float targetDuration;
                    if (leftHandle) {
                        long targetTimeUs = (long)((scrollOffset + (targetPaddingSize - minPadding)) / thumbnailViewTotalSize * videoDuration * 1000);
                        xTimeOnRight = getRightTimePositionUS();
                        targetDuration = (xTimeOnRight - targetTimeUs) / 1000L / timelapse;

                    } else {
                        long xTimeOnLeft = (long) ((scrollOffset + trimAreaWidth - (targetPaddingSize - minPadding)) / thumbnailViewTotalSize * videoDuration * 1000);
                        long xTimeOnRigth = getLeftTimePostionUS();
                        targetDuration = (xTimeOnLeft - xTimeOnRigth) / 1000L / timelapse;
                    }
                    // clamp the handle so the trimmed range keeps the minimum duration
                    if ((long) targetDuration < minTrimDuration) {
                        if (leftHandle) {
                            // Places the left edge exactly minTrimDuration before the right edge
                            // and maps it back to pixels. Example: right at 60000000 µs with 1000
                            // ms minimum gives 59000000 µs. For a 60000 ms video on 600 px that is
                            // 590 px plus minPadding.
                            float onRight = getRightTimePositionUS() - minTrimDuration * 1000L * timelapse;
                            int sign = 1;
                            targetPaddingSize = (int) ((onRight / 1000f / videoDuration * thumbnailViewTotalSize - scrollOffset) * sign + minPadding);
                        } else {
                            // Same for the right handle; sign −1 turns the distance from the strip
                            // end into a padding width.
                            float onLeft = getLeftTimePostionUS() + minTrimDuration * 1000L * timelapse;
                            int sign = -1;
                            targetPaddingSize = (int) (onLeft / 1000f / videoDuration * thumbnailViewTotalSize - scrollOffset - trimAreaWidth - minPadding) * sign;
                        }
                    }
                }
            } else if (trimDuration / 1000L / timelapse > maxTrimDuration) {
                return;
            }

            // Applies the width and reports the offset without minPadding.
            paddingView.getLayoutParams().width = targetPaddingSize;
            paddingView.requestLayout();
            if (listener != null) listener.onHandleMove(v, targetPaddingSize - minPadding);
            Log.i("VideoTrimView", "Time Left : " + (getLeftTimePostionUS() / 1000000f) + ", Time Right : " + (getRightTimePositionUS() / 1000000f));
        }
    }
}
