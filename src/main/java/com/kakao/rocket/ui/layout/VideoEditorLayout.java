/*
 * Drives a video trim screen, linking a trim view to a video preview and keeping the two in step.
 * A 20 ms fixed-rate timer posts work to the preview's thread. That work moves the trim view's
 * progress marker and, once playback passes the trim end, pauses and rewinds to the trim start.
 * Dragging a trim handle pauses playback and seeks; releasing it stores the new range in the bound
 * media and replays from its start. bind supplies the media that the timer, listeners and range
 * updates read, and stop ends the timer and playback. Back and completion are published as
 * EventBus events.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MenuItemCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.VideoEditorActivityBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.LocalVideoMedia;
import com.kakao.rocket.ui.video.VideoTrimView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.video_editor_activity)
public class VideoEditorLayout extends AbsLayout<VideoEditorActivityBinding> {
    /**
     * Poll period in milliseconds; 20 ms gives about 50 position checks per second.
     */
    private final static long TICK_MILLIS = 20;

    private LocalVideoMedia localVideoMedia;
    private boolean supportTrimming;
    /**
     * Last preview position in milliseconds sent to the trim view, so an unchanged position skips
     * a redundant setProgress call.
     */
    private int lastPreviewPotision;

    private boolean isLoggedStartMoved = false;
    private boolean isLoggedLengthMoved = false;
    protected Timer timer;
    /**
     * Runs on the Timer's own thread, so all view access is posted to the preview view and guarded
     * against the views being null.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (V.vvPreview != null) {
                V.vvPreview.post(() -> {
                    // Reaching endMillis while playing calls reset, which pauses and seeks back to
                    // startMillis, so playback stops at the trim end instead of running on.
                    if (playing && V.vvPreview != null && V.vvPreview.getCurrentPosition() >= localVideoMedia.endMillis) {
                        reset();
                    }
                    if (V.vvPreview != null && V.vTrim != null) {
                        int position = V.vvPreview.getCurrentPosition();
                        if (position != lastPreviewPotision) {
                            // The trim view works in microseconds and the preview in milliseconds:
                            // a position of 1500 ms is sent as 1,500,000.
                            V.vTrim.setProgress(1000L * position);
                            lastPreviewPotision = position;
                        }
                    }
                });
            }
        }
    };

    public VideoEditorLayout(Activity act) {
        super(act);

        ((AppCompatActivity) getActivity()).setSupportActionBar(V.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        V.toolbar.setNavigationIcon(R.drawable.btn_prev_white);
        // Back navigation is only published as an OnBack event; whoever subscribes decides what
        // happens.
        V.toolbar.setNavigationOnClickListener(view -> EventBus.getDefault().post(new OnBack()));
        V.toolbar.setNavigationContentDescription(R.string.desc_back);
        V.toolbar.setTitleTextColor(Color.WHITE);
        V.toolbar.setTitle(R.string.video_editor_title);

        V.vTrim.setListener(new VideoTrimView.VideoTrimViewListener() {
            @Override
            public void onTrimAreaChanged(VideoTrimView view, long startPositionUS, long endPositionUS, VideoTrimView.ChangeType changeType) {
                // Microseconds to milliseconds for seekTo: 2,500,000 µs becomes 2500 ms.
                int start = (int) (startPositionUS / 1000L);
                int end = (int) (endPositionUS / 1000L);
                // The preview shows the frame under the handle being dragged: the end for the
                // right handle, the start for the left handle or any other change type.
                if (changeType == VideoTrimView.ChangeType.LEFT) {
                    V.vvPreview.seekTo(start);
                } else if (changeType == VideoTrimView.ChangeType.RIGHT) {
                    V.vvPreview.seekTo(end);
                } else {
                    V.vvPreview.seekTo(start);
                }
            }

            @Override
            public void onTrimAreaChangeStart(VideoTrimView view) {
                // Clearing playing during a drag keeps the timer from calling reset mid-drag.
                setPlaying(false);
                V.vvPreview.pause();
            }

            @Override
            public void onTrimAreaChangeEnd(VideoTrimView view) {
                int start = (int) (V.vTrim.getLeftTimePostionUS() / 1000L);
                int end = (int) (V.vTrim.getRightTimePositionUS() / 1000L);
                // setRange stores the range and calls reset, which leaves the preview paused at
                // the new start; the seek and start that follow then resume playback from there.
                VideoEditorLayout.this.setRange(start, end);
                V.vvPreview.seekTo(start);
                setPlaying(true);
                V.vvPreview.start();
            }
        });

        timer = new Timer();
        // A delay of 0 makes the first tick run at once, before bind may have been called; playing
        // is still false then, so the end check is skipped.
        timer.scheduleAtFixedRate(task, 0, TICK_MILLIS);

        // The dialog is dismissed by the prepared or error listener set in setupPreview.
        showWaitingDialog();
    }


    /* video preview */
    protected boolean playing;

    /**
     * Pauses only when playing, clears the flag and returns to the trim start.
     */
    private void reset() {
        if (V.vvPreview == null) return;
        if (playing) {
            V.vvPreview.pause();
        }
        setPlaying(false);
        V.vvPreview.seekTo((int) localVideoMedia.startMillis);
    }

    /**
     * The flag is read by the timer and the tap handler; the play icon shows whenever playback is
     * off, and posting lets this run from any thread.
     */
    private void setPlaying(boolean play) {
        playing = play;
        if (V.ivPlay != null) {
            V.ivPlay.post(() -> V.ivPlay.setVisibility(play ? View.INVISIBLE : View.VISIBLE));
        }
    }

    private void setRange(long start, long end) {
        Logger.d("start:" + start + " end:" + end);
        // Rejects a negative start or a start after the end; equal start and end are accepted.
        if (start < 0 || start > end || end < start)
            return;
        // Set the first time a new start differs from the stored one and never cleared here.
        if (localVideoMedia.startMillis != start && !isLoggedStartMoved) {
            isLoggedStartMoved = true;
        }
        localVideoMedia.startMillis = start;
        localVideoMedia.endMillis = end;
        reset();
    }

    /**
     * A single tap toggles playback. onDown returns true so the detector keeps receiving the
     * gesture and can report the tap-up.
     */
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (playing) {
                setPlaying(false);
                V.vvPreview.pause();
            } else {
                setPlaying(true);
                V.vvPreview.start();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    });

    private void setupPreview() {
        Uri media = localVideoMedia.uri;
        V.vvPreview.setVideoURI(media);

        V.vvPreview.setOnPreparedListener(mediaPlayer -> {
            // On prepare, playback is positioned at the trim start, not at zero.
            V.vvPreview.seekTo((int) localVideoMedia.startMillis);
            cancelWaitingDialog();
        });

        V.vvPreview.setOnErrorListener((mediaPlayer, what, extra) -> {
            cancelWaitingDialog();
            setPlaying(false);
            Toast.makeText(getContext(), "ERROR! " + what, Toast.LENGTH_SHORT).show();
            // Returning false leaves the error unhandled, so VideoView goes on to its own error
            // handling.
            return false;
        });

        // When the video ends, it returns to the trim start, paused.
        V.vvPreview.setOnCompletionListener(mediaPlayer -> reset());

        V.vvPreview.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));
    }
    /* video preview */

    public void bind(LocalVideoMedia media, boolean supportTrimming) {
        // A null media is ignored, keeping any previously bound media.
        if (media == null) return;
        this.localVideoMedia = media;
        this.supportTrimming = supportTrimming;
        if (!supportTrimming) {
            V.vTrim.setDisableSeekbar();
            showToast("자르기를 할 수 없는 동영상 파일입니다.");
        }
        V.vTrim.setVideo(media.uri);
        // 1000 * 60 * 60 * 2 is 7,200,000, two hours counted in milliseconds.
        V.vTrim.setLoadableDuration(1000 * 60 * 60 * 2);
        setupPreview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.media_editor_activity, menu);

        // The complete item uses an action view, so its click is handled on that view.
        View completeMenu = MenuItemCompat.getActionView(menu.findItem(R.id.complete));
        completeMenu.setOnClickListener(view -> sendCompleteEvent());
        return true;
    }

    public void sendCompleteEvent() {
        // Thumbnail generation is stopped before reading the thumbnail. Only an existing file
        // replaces thumbnailUri; otherwise the old value stays.
        V.vTrim.terminateGeneration();
        File thumbnail = V.vTrim.getThumbnail();
        if (thumbnail != null && thumbnail.exists()) {
            // Parsing a bare absolute path yields a URI with no scheme.
            localVideoMedia.thumbnailUri = Uri.parse(thumbnail.getAbsolutePath());
        }
        EventBus.getDefault().post(new VideoEditCompleteEvent());
    }

    public void showMeteredNetworkWarning() {
        Toast.makeText(getContext(), R.string.message_toast_using_metered_network, Toast.LENGTH_LONG).show();
    }

    @Override
    public VideoEditorActivityBinding createViewBinding(View layoutView) {
        return VideoEditorActivityBinding.bind(layoutView);
    }

    public class OnBack {
    }

    public class VideoEditCompleteEvent {
    }

    /**
     * The timer is nulled after cancelling, so a second call skips it; playback is then stopped.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (V.vvPreview != null) {
            V.vvPreview.stopPlayback();
        }
    }
}
