/*
 * Detects the soft keyboard appearing, disappearing or changing height by comparing, on every
 * measure pass, the screen height with the window's visible display frame and the status bar.
 * onMeasure calls measureKeyboardHeight, treats a result above 100 px as keyboard shown, flips
 * keyboardOn and posts delayed messages to a handler. The handler reports to the listener 300 ms
 * later, reading keyboardOn only when the message is delivered. Each post first removes any
 * pending message of the same kind, so bursts of layout passes collapse into one callback per
 * kind.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.MetricsUtils;

/**
 * 화면을 채우게 될 경우 키보드가 출현/사라짐 여부를 감지할 수 있다.<br>
 */
public class KeyboardDetectorLayout extends FrameLayout {

    /**
     * Callbacks arrive on the handler's thread about 300 ms after the last change; newHeight is
     * the pixel value returned by measureKeyboardHeight.
     */
    public interface OnKeyboardDetectListener {
        void onKeyboardShown(KeyboardDetectorLayout view);
        void onKeyboardHidden(KeyboardDetectorLayout view);
        void onKeyboardHeightChanged(KeyboardDetectorLayout view, int newHeight);
    }

    /**
     * Null means no callbacks; the handler and notifyKeyboardShown both check it before calling.
     */
    private OnKeyboardDetectListener listener = null;
    private Handler handler;

    private static final int MSG_VISIBILITY_CHANGED   = 2;
    private static final int MSG_HEIGHT_CHANGED       = 3;

    /**
     * Set synchronously in onMeasure, but read by the handler only at delivery, so shown then
     * hidden within 300 ms reports only hidden.
     */
    private boolean keyboardOn;		// Flag whether keyboard shown or not.
    /**
     * Last status bar height below 96 px that was derived while the frame's top was 0 or less; it
     * stays 0 until such a value is seen.
     */
    private int cachedStatusBarHeight;		// 상태바 높이 캐쉬값.

    public KeyboardDetectorLayout(Context context) {
        super(context);
        initHandler();
    }

    public KeyboardDetectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public KeyboardDetectorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    private void initHandler() {
        // The no-argument Handler binds to the Looper of the thread that builds the view, so
        // listener calls run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_HEIGHT_CHANGED:
                        if (listener != null) {
                            listener.onKeyboardHeightChanged(KeyboardDetectorLayout.this, msg.arg1);
                        }
                        break;
                    case MSG_VISIBILITY_CHANGED:
                        if (listener != null) {
                            if (keyboardOn) {
                                listener.onKeyboardShown(KeyboardDetectorLayout.this);
                            } else {
                                listener.onKeyboardHidden(KeyboardDetectorLayout.this);
                            }
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Returns the height hidden below the visible frame. Example: screen 1920, frame top 72 and
     * bottom 1100 give newHeight 1028 and a result of 1920 - 72 - 1028 = 820.
     */
    private int measureKeyboardHeight() {
        Rect visibleBounds = new Rect();
        // Outside edit mode the context must be an Activity or the cast throws; in edit mode the
        // Rect stays empty, so the method returns 0.
        if (!isInEditMode()) {
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
        }

        int screenHeight = 100;
        if (!isInEditMode()) {
            screenHeight = MetricsUtils.getDisplayMetrics((Activity)getContext()).heightPixels;
        }

        int visibleBottom = visibleBounds.bottom;
        int visibleTop = visibleBounds.top;
        int newHeight = visibleBottom - visibleTop;
        int statusBarHeight = visibleTop;
        // When top is 0 or less, the status bar height is derived instead. Example: screen 1920
        // and frame height 1848 give 72, which is under 96 and gets cached. With the keyboard up
        // and frame height 1028, the derived 892 is rejected and the cached 72 is used.
        if (0 >= visibleTop) { //status bar가 이상한 값을 return 하는 경우
            statusBarHeight = screenHeight - newHeight;
            if (96 > statusBarHeight) {
                this.cachedStatusBarHeight = statusBarHeight; //정상 status bar값을 받으면 캐시해 두고 이후 활용함.
            } else {
                statusBarHeight = this.cachedStatusBarHeight;
            }
        }
        int diff = screenHeight - statusBarHeight - newHeight;
        // An empty frame yields 0 rather than the whole screen, so it reads as hidden.
        if (newHeight == 0) {
            diff = 0;
        }
        return diff;
    }

    private void notifyKeyboardShown() {
        if (listener == null) {
            return;
        }
        listener.onKeyboardShown(this);
    }

    /**
     * Calls onKeyboardShown at once, skipping the handler delay and ignoring keyboardOn.
     */
    public void callOnKeyboardShown() {
        notifyKeyboardShown();
    }

    public void clearKeyboardStateChangedListener() {
        listener = null;
    }

    public boolean isKeyboardOn() {
        return keyboardOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int actualHeight = measureKeyboardHeight();
        // Any hidden strip of 100 px or less counts as no keyboard.
        boolean isShown = actualHeight > 100; // Threshold of *actual* keyboard height.

        if (isShown) {
            if (!keyboardOn) { // Keyboard shown event.
                Logger.d("++ Keyboard is showing.");
                keyboardOn = true;
                // Dropping the pending message before re-posting restarts the 300 ms wait.
                handler.removeMessages(MSG_VISIBILITY_CHANGED);
                handler.sendEmptyMessageDelayed(MSG_VISIBILITY_CHANGED, 300L);
            }

            // Keyboard height changed event.
            Logger.d("++ Keyboard's height changed : " + actualHeight);
            handler.removeMessages(MSG_HEIGHT_CHANGED);
            // Posted on every measure pass while shown, even when the height is unchanged; only
            // the last height within 300 ms reaches the listener, carried in arg1.
            handler.sendMessageDelayed(Message.obtain(handler, MSG_HEIGHT_CHANGED, actualHeight, 0), 300L);
        } else {
            if (keyboardOn) { // Keyboard hidden event.
                Logger.d("++ Keyboard was hidden.");
                keyboardOn = false;
                handler.removeMessages(MSG_VISIBILITY_CHANGED);
                handler.sendEmptyMessageDelayed(MSG_VISIBILITY_CHANGED, 300L);
            }
        }
    }

    public void setKeyboardStateChangedListener(OnKeyboardDetectListener listener) {
        this.listener = listener;
    }
}
