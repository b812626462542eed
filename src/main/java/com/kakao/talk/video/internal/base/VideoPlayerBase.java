/*
 * Keeps per-clip metadata for a player's video and audio timelines and holds its main and extra GL
 * output surfaces. Each source becomes a ClipMetaInfo through the subclass's generateMetaInfo, and
 * a null result aborts with InvalidMediaSourceException, both at construction and in the add
 * callbacks. The add, move and remove overrides apply the index changes they receive from ClipBase
 * to videoClipInfos and audioClipInfos. Playback, seeking and rendering to extra displays are left
 * to the abstract methods.
 */
package com.kakao.talk.video.internal.base;

import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.kakao.talk.video.ClipMetaInfo;
import com.kakao.talk.video.InvalidMediaSourceException;
import com.kakao.talk.video.internal.surface.GLSurface;
import com.kakao.talk.video.internal.util.SmartLog;
import com.kakao.talk.video.view.GLTextureView;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoPlayerBase extends ClipBase {
    private static final String TAG = VideoPlayerBase.class.getSimpleName();

    /**
     * Callbacks registered through setListener; this class only stores the listener in
     * playerListener, so when each callback fires is up to the subclass.
     */
    public interface ClipMoviePlayerListener {

        public void onProgress(VideoPlayerBase player, int index, long currentTimeUS, long totalClipDurationUS);

        public void onCompletion(VideoPlayerBase player);

        public void onError(VideoPlayerBase player, int errorType);
    }

    /**
     * Built during construction, so it posts to the Looper of the thread that created the player,
     * and that thread must have a Looper.
     */
    private Handler handler = new Handler();

    private GLSurface glSurface;

    /**
     * Additions lock on this list itself, so code reading it through getSubDisplays should hold
     * the same lock.
     */
    private List<GLSurface> subDisplays = new ArrayList<GLSurface>();

    protected ArrayList<ClipMetaInfo> videoClipInfos = new ArrayList<ClipMetaInfo>();
    protected ArrayList<ClipMetaInfo> audioClipInfos = new ArrayList<ClipMetaInfo>();

    protected ClipMoviePlayerListener playerListener;

    /**
     * Playback rate multiplier, 1.0 by default; setSpeed stores any value unchecked, including
     * zero or negative values.
     */
    protected float speed = 1.0f;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public VideoPlayerBase() {
        videoClipInfos = new ArrayList<ClipMetaInfo>();
        audioClipInfos = new ArrayList<ClipMetaInfo>();
    }

    public VideoPlayerBase(List<String> videoSources) throws InvalidMediaSourceException {
        super(videoSources);
        // Metadata is built in source order, so index i of videoClipInfos matches index i of
        // videoSources. The first source without metadata throws, naming that url, and the player
        // is not constructed.
        for (String url : videoSources) {
            ClipMetaInfo clipInfo = generateMetaInfo(url, true);
            if (clipInfo == null) {
                throw new InvalidMediaSourceException(url);
            }
            videoClipInfos.add(clipInfo);
        }
    }

    public VideoPlayerBase(List<String> videoSources, List<String> audioSources) throws InvalidMediaSourceException {
        super(videoSources, audioSources);
        for (String url : videoSources) {
            ClipMetaInfo clipInfo = generateMetaInfo(url, true);
            if (clipInfo == null) {
                throw new InvalidMediaSourceException(url);
            }
            videoClipInfos.add(clipInfo);
        }
        for (String url : audioSources) {
            ClipMetaInfo clipInfo = generateMetaInfo(url, false);
            if (clipInfo == null) {
                throw new InvalidMediaSourceException(url);
            }
            audioClipInfos.add(clipInfo);
        }
    }


    public abstract ClipMetaInfo generateMetaInfo(String url, boolean videoClip);

    protected Handler getHandler() {
        return handler;
    }

    protected GLSurface getGLSurface() {
        return glSurface;
    }

    protected List<GLSurface> getSubDisplays() {
        return subDisplays;
    }

    public abstract void play();
    public abstract void pause();
    public abstract void setBGMStartTime(long startTimeUS);
    public abstract void seek(long timeUS);

    /**
     * Adds up only the video clip durations, in microseconds, so audio clips never lengthen the
     * total. Clips of 3,000,000 and 2,500,000 µs give 5,500,000, and an empty list gives 0.
     */
    public long getTotalPlayTimeUS() {
        long totalTimeUS = 0;
        for (ClipMetaInfo videoInfo : videoClipInfos) {
            totalTimeUS += videoInfo.durationUS;
        }
        return totalTimeUS;
    }

    @Override
    protected void onVideoClipAdded(String path, int index) throws InvalidMediaSourceException {
        ClipMetaInfo clipInfo = generateMetaInfo(path, true);
        if (clipInfo == null) {
            throw new InvalidMediaSourceException(path);
        }
        videoClipInfos.add(index, clipInfo);
    }

    @Override
    protected void onVideoClipAdded(ClipMetaInfo clipMetaInfo, int index) throws InvalidMediaSourceException {
        videoClipInfos.add(index, clipMetaInfo);
    }

    @Override
    protected void onVideoClipMoved(String path, int fromIndex, int toIndex) {
        // The removal comes first, so toIndex counts positions in the shortened list. Moving index
        // 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
        ClipMetaInfo toBeInfo = videoClipInfos.remove(fromIndex);
        videoClipInfos.add(toIndex, toBeInfo);
    }

    @Override
    protected void onVideoClipRemoved(String path, int index) {
        videoClipInfos.remove(index);
    }

    @Override
    protected void onAudioClipAdded(String path, int index) throws InvalidMediaSourceException {
        ClipMetaInfo clipInfo = generateMetaInfo(path, false);
        if (clipInfo == null) {
            throw new InvalidMediaSourceException(path);
        }
        audioClipInfos.add(index, clipInfo);
    }

    @Override
    protected void onAudioClipMoved(String path, int fromIndex, int toIndex) {
        ClipMetaInfo toBeInfo = audioClipInfos.remove(fromIndex);
        audioClipInfos.add(toIndex, toBeInfo);
    }

    @Override
    protected void onAudioClipRemoved(String path, int index) {
        audioClipInfos.remove(index);
    }

    /**
     * Returns a new list holding the same ClipMetaInfo objects. Reordering or clearing it leaves
     * the player's list untouched, but changes made to the objects themselves are shared.
     */
    public ArrayList<ClipMetaInfo> getVideoClipInfos() {
        return new ArrayList<ClipMetaInfo>(videoClipInfos);
    }

    public ArrayList<ClipMetaInfo> getAudioClipInfos() {
        return new ArrayList<ClipMetaInfo>(audioClipInfos);
    }

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract void selectClip(int index);

    protected abstract void onSubDisplayAdded(GLSurface subSurface);

    public abstract void setRepeatMode(boolean isRepeat);

    public abstract int getFPS();

    public void setListener(ClipMoviePlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Null is ignored. A GLSurfaceView or GLTextureView is wrapped in a new GLSurface, which goes
     * to onSubDisplayAdded before it is stored in subDisplays.
     */
    public void addSubDisplay(Object display) {
        if (display == null) {
            return;
        }
        GLSurface subDisplay = null;

        if (display instanceof GLSurfaceView) {
            subDisplay = new GLSurface((GLSurfaceView) display);
        } else if (display instanceof GLTextureView) {
            subDisplay = new GLSurface((GLTextureView) display);
        }

        if (subDisplay != null) {
            onSubDisplayAdded(subDisplay);
        }
        synchronized (subDisplays) {
            subDisplays.add(subDisplay);
        }
    }

    /**
     * Null pauses playback before dropping the main surface. An unrecognized type is only logged,
     * and the previous surface stays in place.
     */
    protected void setDisplay(Object display) {
        if (display == null) {
            pause();
            glSurface = null;
        } else if (display instanceof GLSurfaceView) {
            glSurface = new GLSurface((GLSurfaceView) display);
        } else if (display instanceof GLTextureView) {
            glSurface = new GLSurface((GLTextureView) display);
        } else {
            SmartLog.logE(TAG, "Unknown display type : " + display.getClass().getSimpleName());
        }
    }
}
