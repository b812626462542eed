/*
 * Plays a video full screen inside a Dialog, drawing a StoryVideoMediaPlayer onto a SurfaceView
 * and overlaying play, pause, seek bar and time controls. The constructor creates the player and
 * wires its listeners. createDialog builds the dialog and starts a 500 ms timer that refreshes the
 * seek bar. When the dialog shows, it either prepares the data source asynchronously (onPrepared
 * then calls startVideoPlayback) or resumes a player that is already prepared by seeking
 * (onSeekComplete then starts it). On cancel it unregisters from EventBus, stops the timer, and
 * either releases the player or pauses and detaches it, then nulls the field that later callbacks
 * check.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.VideoDialogBinding;
import com.kakao.rocket.ui.video.StoryVideoMediaPlayer;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutId(R.layout.video_dialog)
public class VideoDialogLayout extends AbsLayout<VideoDialogBinding> implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback,
        StoryVideoMediaPlayer.StoryVideoMediaPlayerListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Set in the constructor and nulled when the dialog is cancelled; the timer tick,
     * startVideoPlayback and the surface callbacks check it for null.
     */
    private StoryVideoMediaPlayer player;

    private Dialog dialog;
    SurfaceHolder holder;

    private TextView tvVideoDebugInfo;
    private TextView tvVideoDebugUrl;

    /**
     * Set by setMarkRelease; forces the cancel handler to release the player instead of handing it
     * back paused.
     */
    private boolean mMarkRelease  = false;
    private boolean mCreatedMediaPlayerFromThis = false;

    private int mVideoWidth  = 0;
    private int mVideoHeight = 0;

    private boolean mIsVideoSizeKnown      = false;
    private boolean mIsVideoReadyToBePlayed = false;

    /**
     * Duration in milliseconds, refreshed on each timer tick; -1 means unknown, and
     * onStopTrackingTouch will not seek while it is 0 or -1.
     */
    private int mDuration;
    private Timer seekBarTimer;
    private TimerTask seekbarTimerTask;
    /**
     * Pending auto-hide task, kept so that it can be removed before the controller state is
     * redrawn.
     */
    private Runnable mMediaControllerRunnable;


    private void showMediaController() { showMediaController(false); }

    /**
     * Has three outcomes: when paused, the controls show with the play button; when playing and
     * the screen is tapped while the controls are visible, everything hides; otherwise the
     * controls show with the pause button and hide again after 5000 ms.
     */
    private void showMediaController(boolean screenTouch) {
        StoryVideoMediaPlayer.logVideo("VideoDialogLayout", "showMediaController screenTouch = " + screenTouch);

        // Drops any earlier hide task, so an old delay cannot hide controls that were just shown.
        if (mMediaControllerRunnable != null) {
            getViewBinding().llMediaController.removeCallbacks(mMediaControllerRunnable);
            mMediaControllerRunnable = null;
        }

        if (!player.isPlaying()) {
            getViewBinding().llMediaController.setVisibility(View.VISIBLE);
            getViewBinding().vMediaControllerBg.setVisibility(View.VISIBLE);
            getViewBinding().rlHeader.setVisibility(View.VISIBLE);
            getViewBinding().ivPlayBtn.setVisibility(View.VISIBLE);
            getViewBinding().ivPauseBtn.setVisibility(View.INVISIBLE);
        }
        else if (screenTouch && getViewBinding().llMediaController.getVisibility() == View.VISIBLE) {
            getViewBinding().llMediaController.setVisibility(View.INVISIBLE);
            getViewBinding().vMediaControllerBg.setVisibility(View.INVISIBLE);
            getViewBinding().rlHeader.setVisibility(View.INVISIBLE);
            getViewBinding().ivPlayBtn.setVisibility(View.INVISIBLE);
            getViewBinding().ivPauseBtn.setVisibility(View.INVISIBLE);
        }
        else {
            getViewBinding().llMediaController.setVisibility(View.VISIBLE);
            getViewBinding().vMediaControllerBg.setVisibility(View.VISIBLE);
            getViewBinding().rlHeader.setVisibility(View.VISIBLE);
            getViewBinding().ivPlayBtn.setVisibility(View.INVISIBLE);
            getViewBinding().ivPauseBtn.setVisibility(View.VISIBLE);
            // hide the controller again after a few seconds of playback
            mMediaControllerRunnable = new Runnable() {
                @Override
                public void run() {
                    getViewBinding().llMediaController.setVisibility(View.INVISIBLE);
                    getViewBinding().vMediaControllerBg.setVisibility(View.INVISIBLE);
                    getViewBinding().rlHeader.setVisibility(View.INVISIBLE);
                    getViewBinding().ivPauseBtn.setVisibility(View.INVISIBLE);
                }
            };
            getViewBinding().llMediaController.postDelayed(mMediaControllerRunnable,5000);
        }
    }


    @Override
    public VideoDialogBinding createViewBinding(View view) {
        return VideoDialogBinding.bind(view);
    }

    public VideoDialogLayout(Activity activity) {
        super(activity);
        // The layout creates and owns this player, which is why mCreatedMediaPlayerFromThis is set
        // next.
        player = new StoryVideoMediaPlayer((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE), getContext());
        mCreatedMediaPlayerFromThis = true;
        player.setLoadingView(findViewById(R.id.pb_loading));
        player.setOnPreparedListener(VideoDialogLayout.this);
        player.setOnVideoSizeChangedListener(VideoDialogLayout.this);
        player.setOnSeekCompleteListener(VideoDialogLayout.this);

        getViewBinding().svVideoFull.setZOrderMediaOverlay(true);
        holder = getViewBinding().svVideoFull.getHolder();
        // surfaceCreated attaches the player to this holder once the surface exists.
        holder.addCallback(this);


        // Both buttons make the same player call and then redraw the controls from whatever
        // playing state results.
        getViewBinding().ivPlayBtn.setOnClickListener(view -> {
            player.onScreenTouch(false);
            showMediaController();
        });
        getViewBinding().ivPauseBtn.setOnClickListener(view -> {
            player.onScreenTouch(false);
            showMediaController();
        });
        getViewBinding().sbProgress.setOnSeekBarChangeListener(this);

        // The task is scheduled only in createDialog and stops when the dialog's cancel handler
        // cancels the timer.
        seekBarTimer = new Timer();
        // periodically refreshes the seek bar and time labels on the UI thread
        seekbarTimerTask = new TimerTask(){
            @Override
            public void run(){
                // Timer runs on its own thread, so view updates are posted to the UI thread.
                getView().post(() -> {
                    if (player != null) {
                        mDuration = player.getDuration();
                        if (mDuration != -1) {
                            // A finished video reports position 0, so the bar and the time label
                            // reset.
                            int pos = player.isCompletedPlaying() ? 0 : player.getCurrentPosition();
                            if (pos != -1) {
                                // Progress is a percentage: 15000 ms of a 60000 ms video gives 25.
                                getViewBinding().sbProgress.setProgress((int) ((float)pos/mDuration * 100));
                                getViewBinding().tvCurrentTime.setText(durationInSecondsToString(pos/1000));
                                // The current time is truncated and the total is rounded: 59600 ms
                                // gives 60 s, shown as "01:00".
                                getViewBinding().tvTotalTime.setText(durationInSecondsToString(Math.round(mDuration/1000f)));
                            }
                        }
                    }
                });

            }
        };

        getViewBinding().ibClose.setOnClickListener(view -> {
            if (dialog != null)
                dialog.cancel();
        });
    }
    /**
     * The argument is a count of seconds; for example, 125 gives minutes 2 and seconds 5,
     * formatted as "02:05".
     */
    private String durationInSecondsToString(int ms){
        int hours = ms / 3600;
        int minutes = ms/60 - hours * 60;
        int seconds = ms - hours*3600 - minutes * 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
    /**
     * The flag says whether the player is already prepared, in which case the video size is also
     * treated as known and showing the dialog resumes playback instead of preparing it.
     */
    public Dialog createDialog(Context context, Uri uri, String title, boolean isVideoReadyToBePlayed) {
        mIsVideoReadyToBePlayed = isVideoReadyToBePlayed;
        mIsVideoSizeKnown       = isVideoReadyToBePlayed;
        mDuration = player.getDuration();
        // A TimerTask can be scheduled only once, so createDialog may run only once per layout
        // instance.
        seekBarTimer.scheduleAtFixedRate(seekbarTimerTask, 0, 500);
        if (title != null) {
            getViewBinding().tvVideoTitle.setText(title);
        }

        // The theme depends on whether this layout created the player.
        int themeResId = mCreatedMediaPlayerFromThis ? android.R.style.Theme_Black_NoTitleBar : android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(getView());

        // Registering here lets onEventMainThread receive player events while the dialog is
        // visible.
        dialog.setOnShowListener((d) -> {
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new VideoDialogEvent(true));



            // The black background covers the surface until a frame is ready; it is cleared in
            // onPlaying or after the delayed check in startVideoPlayback.
            getViewBinding().svVideoFull.setBackgroundColor(Color.BLACK);

            player.addListener(this);
            player.setMute(false);
            player.setScreenOnWhilePlaying(true);

            // An unprepared player loads the URI path and prepares asynchronously, and onPrepared
            // takes over from there; a prepared one resumes after 100 ms through the seek path.
            if (isVideoReadyToBePlayed == false) {
                player.setDataSource(uri.getPath());
                player.prepareAsync();
            }
            else {
                getViewBinding().svVideoFull.postDelayed(() -> startVideoPlayback(true), 100);
            }
        });
        // Teardown order matters: events and the timer stop first so that nothing touches the
        // player after it is released or detached below.
        dialog.setOnCancelListener(d -> {
            StoryVideoMediaPlayer.logVideo("setOnCancelListener", "");
            EventBus.getDefault().unregister(VideoDialogLayout.this);
            seekBarTimer.cancel();

            mIsVideoSizeKnown = false;
            mIsVideoReadyToBePlayed = false;

            // Releases the player if it is still preparing, is marked for release, or belongs to
            // this layout; otherwise it hands it back paused and muted, flagged to play on the
            // parent, with its display and listeners removed.
            if (player.isPreparing() || mMarkRelease || mCreatedMediaPlayerFromThis) {
                player.release();
            }
            else {
                if (player.isPlaying()) {
                    player.pause();
                    player.setMarkPlayOnParent(true);
                }
                player.setMute(true);
                player.setScreenOnWhilePlaying(false);
                try {
                    player.setDisplay(null);
                }
                catch (Exception e) {}

                player.setOnPreparedListener(null);
                player.setOnVideoSizeChangedListener(null);
                player.setOnSeekCompleteListener(null);
            }
            player.setLoadingView(null);
            player.removeListener(VideoDialogLayout.this);

            // Nulling the field makes late timer ticks, delayed runnables and surface callbacks
            // skip their work.
            player = null;

            EventBus.getDefault().post(new VideoDialogEvent(false));
        });

        return dialog;
    }

    /**
     * Re-fits the surface after rotation; does nothing once the dialog has been cancelled.
     */
    public void measureOnRotate() {
        if (getViewBinding().svVideoFull != null && player != null) {
            setVideoSize();
        }
    }

    /**
     * Fits the video to the screen while keeping its aspect ratio: a 1920x1080 video (1.78) on a
     * 1080x2340 screen (0.46) is wider, so it gets width 1080 and height 1080/1.78 = 607; a
     * narrower video fills the height and gets width ratio × screenHeight.
     */
    private void setVideoSize() {
        mVideoWidth  = player.getVideoWidth();
        mVideoHeight = player.getVideoHeight();

        float videoProportion = (float) mVideoWidth / (float) mVideoHeight;
        View parent = (View) getViewBinding().svVideoFull.getParent();

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        float surfaceHeight = ((float)screenWidth) / videoProportion;
        ViewGroup.LayoutParams lp = getViewBinding().svVideoFull.getLayoutParams();
        if (videoProportion > (float)screenWidth/(float) screenHeight) {
            lp.width = screenWidth;
            lp.height = (int) surfaceHeight;
        }
        else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }
        getViewBinding().svVideoFull.setLayoutParams(lp);
    }

    private void showDebugInfo() {
    }

    /**
     * Returns early until the video is prepared, or if it is already playing; a resume seeks to
     * the current position so that onSeekComplete starts it, while a fresh start plays right away
     * and shows the controls.
     */
    private void startVideoPlayback(boolean resumePlayback) {
        StoryVideoMediaPlayer.logVideo("VideoDialogLayout", "startVideoPlayback : " + resumePlayback + " " + String.valueOf(player != null ? player.getState() : "null"));

        if (player == null || !mIsVideoReadyToBePlayed || player.isPlaying()) {
            return;
        }

        setVideoSize();

        if (resumePlayback) {
            int currentPosition = player.getCurrentPosition();
            player.seekTo(currentPosition);
        } else {
            player.start();
            showMediaController();
        }

        // In these cases the background is cleared on a 400 ms delay; otherwise clearing is left
        // to onPlaying when it receives hideDialog.
        if (resumePlayback || !StoryVideoMediaPlayer.isSupportedVideoRenderingStart()) {
            new Handler().postDelayed(() -> {
                if ((player != null) && player.isReadyForPlay()) {
                    getViewBinding().svVideoFull.setBackgroundColor(Color.TRANSPARENT);
                }
            }, 400);
        }
        // Taps on the screen toggle the controls only once playback has been started.
        getView().setOnClickListener(view -> {
            showMediaController(true);
        });
    }


    /**
     * After an error, shows the play button so the user can try again.
     */
    @Override
    public void onError() {
        getViewBinding().ivPlayBtn.setVisibility(View.VISIBLE);
        getViewBinding().ivPauseBtn.setVisibility(View.INVISIBLE);
    }
    @Subscribe
    public void onEventMainThread(StoryVideoMediaPlayer.VideoEvent event) {
        if (event.type.equals(StoryVideoMediaPlayer.VideoEvent.EventType.ERROR_38)) {
            // On confirm it unregisters and cancels the dialog.
            showDialog(R.string.message_temporal_problem_try_again, () -> {
                EventBus.getDefault().unregister(this);
                dialog.cancel();
            }, true);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlayFinished() {
        // Cancelling here runs the full teardown in the cancel listener.
        dialog.cancel();
    }

    @Override
    public void onPlaying(boolean hideDialog) {
        getViewBinding().ivPlayBtn.setVisibility(View.INVISIBLE);
        if (hideDialog) {
            getViewBinding().svVideoFull.setBackgroundColor(Color.TRANSPARENT);
        }

        // Skips the re-layout when the video size has not changed since the last fit.
        if (mVideoWidth == player.getVideoWidth() && mVideoHeight == player.getVideoHeight()) return;
        setVideoSize();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the player ready before startVideoPlayback, whose guard would otherwise return
        // without playing.
        mIsVideoReadyToBePlayed = true;

        player.onPrepared(false);
        startVideoPlayback(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Runs after both a resume seek and a user seek, so each seek ends with playback running
        // and the controls visible.
        player.start();
        showMediaController();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (mDuration != 0 && mDuration != -1 && player != null) {
            // Converts the percentage back to milliseconds: 25 on a 60000 ms video seeks to 15000.
            player.seekTo((int)((float) mDuration * progress / 100f));
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Zero dimensions are ignored so that setVideoSize never divides by a zero height.
        if (width == 0 || height == 0) {
            return;
        }

        StoryVideoMediaPlayer.logVideo("VideoDialogLayout", "onVideoSizeChanged : w = " + width + " h = " + height);
        mIsVideoSizeKnown = true;
        if (mVideoWidth == player.getVideoWidth() && mVideoHeight == player.getVideoHeight()) return;
        setVideoSize();
    }

    /**
     * Call before the dialog is cancelled so that the player is released instead of being kept.
     */
    public void setMarkRelease() {
        mMarkRelease = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            try {
                // Any exception from detaching is swallowed, as in the cancel handler.
                player.setDisplay(null);
            }
            catch (Exception e) {}

        }
    }

    /**
     * Posted with true when the dialog shows and with false at the end of its teardown.
     */
    public static class VideoDialogEvent {
        public final boolean show;

        public VideoDialogEvent(boolean show) {
            this.show = show;
        }
    }



}
