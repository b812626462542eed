/*
 * Extends MediaPlayer and tracks its own lifecycle in a State field, using it to turn platform
 * calls made in the wrong state into quiet no-ops. Playback moves through setDataSource,
 * prepareAsync, onPrepared and start, with pause, completion and errors feeding back into that
 * state, and onScreenTouch drives it from taps. Registered listeners and an optional loading view
 * are updated at each step. Audio focus follows the mute setting, and focus changes pause, resume
 * or duck the volume.
 */
package com.kakao.rocket.ui.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.kakao.rocket.di.PreferenceAccessor;
import com.kakao.rocket.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoryVideoMediaPlayer extends MediaPlayer implements AudioManager.OnAudioFocusChangeListener {
    static boolean isSupportedHighPlay = false;
    static boolean choseIsSupportedHighPlay = false;

    public static void logVideo(String message) {
    }

    /**
     * Prefixes the function name in brackets when one is given, so ("start", "PAUSED") becomes
     * "[start]PAUSED".
     */
    public static void logVideo(String funcName, String message) {
        logVideo((funcName != null? "[" + funcName + "]" : "") + message);
    }

    /**
     * Mirrors the platform player's states. The class keeps currentState in step with them and
     * uses it to skip calls the native player would reject.
     */
    public enum State {
        IDLE,
        ERROR,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED,

        END
    }

    /**
     * Posted on the default EventBus. This class itself posts only ERROR_38, with view and
     * articleId left null.
     */
    public static class VideoEvent {
        public enum EventType {
            PAUSE_OTHERS,
            VIEW_INVISIBLE,
            ROTATION_CHANGED,
            ON_PAUSE,
            ON_RESUME,
            ERROR_38
        }

        public EventType type;
        public View view;
        public String articleId;

        public VideoEvent(EventType type) {
            this.type = type;
        }

        public VideoEvent(EventType type, View view) {
            this(type);
            this.view = view;
        }
    }

    private boolean currentMute;

    public interface StoryVideoMediaPlayerListener {
        void onPlaying(boolean isBuffering);
        void onError();
        void onPause();
        void onPlayFinished();
    }

    /**
     * Listeners are notified in the order they were added. addListener ignores duplicates, and
     * release clears the list.
     */
    List<StoryVideoMediaPlayerListener> listenerList = new ArrayList<>();
    private String lastPath;
    private AudioManager audioManager;
    /**
     * Set to IDLE only after the constructor's setup calls, so it is still null while setMute runs
     * there.
     */
    private State currentState;
    private View pbLoading;

    private Context context;
    private boolean mMarkPlayOnParent;

    public StoryVideoMediaPlayer(AudioManager audioManager, Context context) {
        super();
        this.audioManager = audioManager;
        this.context = context;
        // The listener fields are already assigned at this point, because field initializers run
        // after super() and before the rest of the constructor body.
        setAudioStreamType(AudioManager.STREAM_MUSIC);
        setMute(true);
        setOnErrorListener(errorListener);
        setOnCompletionListener(completeListener);
        setOnInfoListener(infoListener);

        currentState = State.IDLE;
    }

    private OnErrorListener errorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            StoryVideoMediaPlayer.logVideo("onErrorListener", what + " " + extra);
            currentState = State.ERROR;
            // This code pair is only logged and broadcast. The player is not reset or reloaded,
            // unlike with every other error.
            if(what == -38 && extra == 0) { //-38:0 error
                Logger.e("Video -38 Error : " + makeBasicStateMap().toString());
                EventBus.getDefault().post(new VideoEvent(VideoEvent.EventType.ERROR_38));
                return true;
            }

            onErrorThings(what, extra);
            // Returning true marks the error as handled, so the platform does not also call the
            // completion listener.
            return true;
        }
    };
    private OnBufferingUpdateListener bufferingUpdateListener = (mp, percent) -> {

        StoryVideoMediaPlayer.logVideo("onBufferingUpdate", "percent : " + percent);
    };
    private OnInfoListener infoListener = (mp, what, extra) -> {
        // Only the first rendered frame acts here: it hides the loading view and reports
        // onPlaying(true). Buffering events are only logged.
        if (MEDIA_INFO_VIDEO_RENDERING_START == what) {
            StoryVideoMediaPlayer.logVideo("onInfo", "MEDIA_INFO_VIDEO_RENDERING_START");
            setLoadingViewVisibility(View.GONE);
            for (StoryVideoMediaPlayerListener listener : listenerList) {
                listener.onPlaying(true);
            }
        } else if (MEDIA_INFO_BUFFERING_START == what) {
            StoryVideoMediaPlayer.logVideo("onInfo", "MEDIA_INFO_BUFFERING_START");
        } else if (MEDIA_INFO_BUFFERING_END == what) {
            StoryVideoMediaPlayer.logVideo("onInfo", "MEDIA_INFO_BUFFERING_END");
        }
        return false;
    };

    private OnCompletionListener completeListener = mp -> setComplete();

    private void onErrorThings(Exception e) {
        Map<String, String> map = makeBasicStateMap();
        map.put("Exception", e.toString());
        onErrorThings(map);
    }

    private void onErrorThings(int what, int extra) {
        Map<String, String> map = makeBasicStateMap();
        map.put("what", String.valueOf(what));
        map.put("extra", String.valueOf(extra));
        onErrorThings(map);
    }

    /**
     * After the listeners are told, the player is reset to IDLE and reloaded with lastPath. It
     * reaches INITIALIZED if that path is set and accepted, so the next onScreenTouch prepares it
     * again.
     */
    private void onErrorThings(Map<String, String> map) {
        Logger.e("Video On Error Things : " + map.toString());
        for (StoryVideoMediaPlayerListener listener : listenerList) {
            listener.onError();
        }
        setLoadingViewVisibility(View.GONE);
        // reset and reload the last source so the player can be played again
        try {
            reset();
            setDataSource(lastPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Ducking drops the volume to 0.1, and losing focus pauses only a playing player.
        // Regaining focus restores volume 1.0 and resumes only a PAUSED player. Volume changes are
        // skipped after release.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if(currentState != State.END) {
                    setVolume(0.1f, 0.1f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseByFocus();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                if(currentState != State.END) {
                    setVolume(1.0f, 1.0f);
                }
                startByFocus();
                break;

            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if(currentState != State.END) {
                    setVolume(1.0f, 1.0f);
                }
                break;

            default:
                break;
        }
    }

    public void addListener(StoryVideoMediaPlayerListener listener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    @Override
    public int getDuration() {
        // Returns -1 in any state not listed, such as IDLE, PREPARING or ERROR.
        if(currentState == State.PREPARED
                || currentState == State.STARTED
                || currentState == State.PAUSED
                || currentState == State.STOPPED
                || currentState == State.PLAYBACK_COMPLETED) {
            return super.getDuration();
        }
        return -1;
    }

    public View getLoadingView() {
        return pbLoading;
    }

    public String getLastPath() {
        return lastPath;
    }

    public boolean getMarkPlayOnParent(){
        if(isPause()) {
            return mMarkPlayOnParent;
        }
        return false;
    }

    public State getState(){
        return currentState;
    }

    public boolean isCompletedPlaying(){
        return currentState == State.PLAYBACK_COMPLETED;
    }

    public boolean isEnd(){
        return currentState == State.END;
    }

    public boolean isPause(){
        return currentState == State.PAUSED;
    }

    @Override
    public boolean isPlaying() {
        // The platform throws IllegalStateException here in some states, such as after release;
        // that case is reported as not playing.
        try {
            return super.isPlaying();
        } catch (IllegalStateException ex) {
            return false;
        }
    }
    public boolean isPreparing(){
        return currentState == State.PREPARING;
    }

    public boolean isReadyForPlay(){
        // Unlike getDuration, this does not count STOPPED as ready, because start() refuses that
        // state.
        return (currentState == State.PREPARED
                || currentState == State.STARTED
                || currentState == State.PAUSED
                || currentState == State.PLAYBACK_COMPLETED);
    }

    /**
     * Nothing else in this class sets PREPARED, so until one of these methods is called, start()
     * keeps returning early after prepareAsync.
     */
    public void onPrepared(boolean playing) {
        currentState = State.PREPARED;
        if (playing) {
            start();
        }
    }

    public void onPrepared() {
        currentState = State.PREPARED;
        start();
    }

    public void onScreenTouch(boolean playing) {
        // Acts as a toggle. A playing player pauses; a paused, completed or prepared player
        // starts; anything else is prepared. After completion, setComplete has already sought to
        // 0, so a tap replays from the start.
        if (isPlaying()) {
            pause();
        } else if (isPause() || isCompletedPlaying() || currentState == State.PREPARED) {
            if (playing) {
                try {
                    // When playing is true, seeks to the current position before resuming.
                    // Failures are ignored, and start still runs.
                    seekTo(getCurrentPosition());
                } catch (Exception e) {
                    // IllegalState. ignore
                }
            }
            start();
        } else { // idle, init
            // In PREPARING, prepareAsync returns early, so repeated taps while loading do not
            // start a second prepare.
            prepareAsync();
        }
    }

    public void onScreenTouch(String path) {
        // The same path keeps the current source. A playing, paused, prepared or completed player
        // is stopped and reset first; other states go straight to setDataSource.
        if (lastPath == null || !lastPath.equals(path)) {
            try {
                if (isPlaying() || isPause() || isCompletedPlaying() || currentState == State.PREPARED) {
                    stop();
                    reset();
                }
                setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: touching path B while A plays stops and resets the player, sets B
        // (INITIALIZED), and then onScreenTouch(true) calls prepareAsync. Touching A instead would
        // simply pause it.
        onScreenTouch(true);
    }

    @Override
    public void pause() throws IllegalStateException {
        StoryVideoMediaPlayer.logVideo("doPause", "" + currentState);

        // Listeners hear onPause only if the player was actually playing; otherwise the state is
        // left unchanged.
        if (!isPlaying()) {
            return;
        }

        for (StoryVideoMediaPlayerListener listener : listenerList) {
            listener.onPause();
        }
        super.pause();
        currentState = State.PAUSED;
    }

    @Override
    public void prepareAsync() {
        // Already prepared or preparing needs no prepare. PREPARING is set only after the native
        // call succeeds; a failure goes through onErrorThings.
        if (currentState == State.PREPARED || currentState == State.PREPARING) {
            return;
        }
        StoryVideoMediaPlayer.logVideo("prepareAsync", "");
        // Shown before the call. Both the error path and rendering start hide it again.
        setLoadingViewVisibility(View.VISIBLE);
        try {
            super.prepareAsync();
            currentState = State.PREPARING;
        } catch (Exception e) {
            onErrorThings(e);
        }
    }

    @Override
    public void release() {
        try {
            StoryVideoMediaPlayer.logVideo("StoryVideoMediaPlayer", "release");

            abandonFocus();

            // Cleared before the native release, so no listener is notified of anything after this
            // point.
            listenerList.clear();
            setLoadingViewVisibility(View.GONE);
            // Set before super.release, so later setMute calls and focus-change volume calls see
            // END and leave the player alone.
            currentState = State.END;
            super.release();
        } catch (IllegalStateException e) {
            StoryVideoMediaPlayer.logVideo("StoryVideoMediaPlayer", "release - " + e);
        }
    }

    public void removeListener(StoryVideoMediaPlayerListener listener) {
        listenerList.remove(listener);
    }

    @Override
    public void reset() {
        // lastPath survives the reset, which is what lets onErrorThings reload the same source.
        super.reset();
        setAudioStreamType(AudioManager.STREAM_MUSIC);
        setLoadingViewVisibility(View.GONE);
        currentState = State.IDLE;
    }

    public void setComplete() {
        for (StoryVideoMediaPlayerListener listener : listenerList) {
            listener.onPlayFinished();
        }
        seekTo(0);
        // Calls super.pause directly, because the overridden pause would return early once
        // playback has ended and would report onPause. PLAYBACK_COMPLETED then lets start() replay
        // from position 0.
        super.pause();
        currentState = State.PLAYBACK_COMPLETED;
    }

    @Override
    public void setDataSource(String path) {
        StoryVideoMediaPlayer.logVideo("setDataSource", path + " " + lastPath);
        // lastPath is stored before the null check and the call, so a null or rejected path still
        // becomes the reload target. Only a successful call moves to INITIALIZED; a failure is
        // logged and leaves the state as it was.
        lastPath = path;

        if (path != null) {
            try {
                super.setDataSource(lastPath);
                currentState = State.INITIALIZED;
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            // Errors are logged rather than thrown, so a bad display leaves the playback state
            // untouched.
            super.setDisplay(sh);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void setLoadingView(View loadingView) {
        pbLoading = loadingView;
        if (pbLoading != null) {
            pbLoading.setOnClickListener(null);
        }
    }

    public void setLoadingViewVisibility(int visibility) {
        StoryVideoMediaPlayer.logVideo("setLoadingViewVisibility", "" + visibility);
        if(pbLoading != null) {
            pbLoading.setVisibility(visibility);
        }
    }

    public void setMarkPlayOnParent(boolean mark){
        mMarkPlayOnParent = mark;
    }

    public void setMute(boolean mute) {
        // With the video-audio preference on, mute requests only request focus; the volume and
        // currentMute stay as they were.
        if (PreferenceAccessor.INSTANCE.getUserSettingPreference().getVideoPlayAudio()) {
            requestFocus();
            return;
        }
        if (currentState == State.END) {
            return;
        }
        if (mute) {
            // Muting gives up audio focus, so later focus changes from other apps no longer reach
            // onAudioFocusChange.
            abandonFocus();
            setVolume(0, 0);
        } else {
            requestFocus();
            setVolume(1, 1);
        }
        currentMute = mute;
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            super.setSurface(surface);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // In any other state, start is a silent no-op rather than an IllegalStateException. A
        // player in IDLE or INITIALIZED must first go through prepareAsync and onPrepared.
        if (currentState != State.PREPARED
                && currentState != State.STARTED
                && currentState != State.PAUSED
                && currentState != State.PLAYBACK_COMPLETED) {
            return;
        }
        StoryVideoMediaPlayer.logVideo("start", "" + currentState);
        super.start();
        // isSupportedVideoRenderingStart always returns true, so this runs only when resuming from
        // STARTED, PAUSED or PLAYBACK_COMPLETED. On the first start from PREPARED, the info
        // listener instead hides the loading view at rendering start and reports onPlaying(true).
        if ((currentState != State.PREPARED || !StoryVideoMediaPlayer.isSupportedVideoRenderingStart())) {
            setLoadingViewVisibility(View.GONE);
            for (StoryVideoMediaPlayerListener listener : listenerList) {
                listener.onPlaying(false);
            }
        }
        mMarkPlayOnParent = false;
        currentState = State.STARTED;
    }

    public static boolean isSupportedHighPlay() {
        // The probe runs once: the flag is set before the probe, so a thrown exception leaves the
        // answer false for good. A null 1080p profile also gives false.
        if(choseIsSupportedHighPlay == false) {
            choseIsSupportedHighPlay = true;
            try {
                isSupportedHighPlay = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P) == null ? false : true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSupportedHighPlay;
    }

    public static boolean isSupportedVideoRenderingStart() {
        return true;
    }

    private void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }
    private void requestFocus() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Builds a fresh map on each call, so callers can add their own keys. The status is the state
     * name, or "null" before the constructor has set it.
     */
    private Map<String, String> makeBasicStateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("lastPath", lastPath);
        map.put("status", String.valueOf(currentState));
        return map;
    }

    private void pauseByFocus() {
        if (isPlaying()) {
            pause();
        }
    }

    private void startByFocus() {
        // Only a PAUSED player resumes on focus gain. The state does not record whether the pause
        // came from a focus loss or from pause().
        if (isPause()) {
            start();
        }
    }

}
