/*
 * Wraps a KakaoTVPlayerView in a 16:9 container and ties its lifecycle to the hosting screen.
 * Construction runs init, which picks the parent lifecycle by type, then bind, which stores the
 * play info and registers an audio receiver whose callback releases playback. While the view is
 * attached, it subscribes to the default EventBus and forwards activity start, resume, pause and
 * destroy events to the player, but only for its own activity. isReleased records whether playback
 * was let go: bind skips rebinding an unreleased player showing the same URL, and releaseDirect
 * and reuse flip the flag.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.databinding.KakaotvObjectLayoutBinding;
import com.kakao.rocket.kakaotv.AudioStateReceiver;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Video;
import com.kakao.rocket.ui.activity.BaseActivity;
import com.kakao.rocket.ui.activity.DraftPostActivity;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.PostDetailActivity;
import com.kakao.rocket.ui.fragment.PostListFragment;
import com.kakao.rocket.widget.AspectRatioRelativeLayout;
import com.kakao.tv.player.listener.OnStartListener;
import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.sis.button.SisButtonMediator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation names the layout resource that AbsLayout inflates for this view;
 * createViewBinding binds that view.
 */
@LayoutId(R.layout.kakaotv_object_layout)
public class KakaoTVObjectLayout extends AbsLayout<KakaotvObjectLayoutBinding> implements AspectRatioRelativeLayout.KakaoTVInfoSupplier {
    public static final String APP_ID = StringKeySet.kakao_tpadmin;
    public static final String CONSUMER_TYPE = APP_ID;

    private final long initTime = 0;
    private final EventBus bus;

    public enum KAKAOTV_TYPE {
        FEED,
        DETAIL,
        AD,
        DRAFT
    }

    String title = "";
    long channelId;

    /**
     * Pending handler tasks. cancelAutoPlay and cancelRelease remove them so that a scheduled play
     * or release does not fire after a rebind.
     */
    Runnable autoPlayRunnable = null;
    Runnable releaseRunnable = null;

    /**
     * Process-wide cache of the inline-play check, filled on the first call to
     * isSupportedInlinePlay.
     */
    private static boolean isSupportedInlinePlay = false;
    private static boolean checkIsSupportedInlinePlay = false;

    /**
     * Snapshot of the player's flags for debug logging. isComplete is never filled by make, so it
     * stays false.
     */
    public static class KakaotvPlayerState {
        boolean error = false;

        boolean isLoading;
        boolean isPlaying;
        boolean isPause;
        boolean isComplete;

        private KakaotvPlayerState() {
        }

        /**
         * A failure while querying the player is recorded as error=true instead of being thrown,
         * and flags read before the failure keep their values.
         */
        public static KakaotvPlayerState make(KakaoTVPlayerView player) {
            KakaotvPlayerState status = new KakaotvPlayerState();
            try {
                status.isLoading = player.isLoading();
                status.isPlaying = player.isPlaying();
                status.isPause = player.isPause();

            } catch (Exception e) {
                status.error = true;

            }
            return status;
        }

        public void printDebugInfo() {
            Logger.d("[KakaoTV]" + "[status : " + "error : " + (error ? "T" : "F") + ", " + "isLoading : " + (isLoading ? "T" : "F") + ", " + "isPlaying : " + (isPlaying ? "T" : "F") + ", " + "isPause : " + (isPause ? "T" : "F") + ", " + "isComplete : " + (isComplete ? "T" : "F"));
        }
    }

    private Video.PlayInfo mPlayInfo;
    private Handler handler = new Handler();
    /**
     * Starts as true, so the first bind always stores the play info and initialises the player.
     */
    private boolean isReleased = true;

    private AudioStateReceiver audioStateReceiver;

    public KakaoTVObjectLayout(Activity activity, String title, Video.PlayInfo playInfo, KAKAOTV_TYPE type, long channelId) {
        super(activity);
        bus = EventBus.getDefault();
        // When the receiver fires, playback is released the same way as an external
        // releaseDirect(true) call.
        audioStateReceiver = new AudioStateReceiver(new Runnable() {
            @Override
            public void run() {
                releaseDirect(true);
            }
        });

        init(type);
        bind(title, playInfo, type, channelId);
    }

    /**
     * Draft variant with no title, no play info and channel 0, so bindPlayer returns early and no
     * video is prepared until bind is called again.
     */
    public KakaoTVObjectLayout(Activity activity, String title) {
        super(activity);
        bus = EventBus.getDefault();
        audioStateReceiver = new AudioStateReceiver(new Runnable() {
            @Override
            public void run() {
                releaseDirect(true);
            }
        });

        KAKAOTV_TYPE type = KAKAOTV_TYPE.DRAFT;
        init(type);
        bind(null, null, type, 0L);
    }

    public void bind(String title, Video.PlayInfo playInfo, KAKAOTV_TYPE type, long channelId) {
        bind(title, playInfo, type, channelId, null);
    }

    /**
     * title, channelId and adButtonLabel are updated even when the early return below skips
     * rebinding the player.
     */
    public void bind(String title, Video.PlayInfo playInfo, KAKAOTV_TYPE type, long channelId, String adButtonLabel) {
        this.title = title;
        this.channelId = channelId;

        logVideo("bind");
        cancelRelease();
        this.adButtonLabel = adButtonLabel;

        // The same URL on a player that was not released means it is already set up; returning
        // here also skips registering the audio receiver again.
        if (!isReleased && mPlayInfo != null && playInfo != null) {
            if (mPlayInfo.getPlayUrl().equals(playInfo.getPlayUrl())) {
                return;
            }
        }
        isReleased = false;
        mPlayInfo = playInfo;
        bindPlayer();

        audioStateReceiver.register(getContext());
    }

    @Override
    public KakaotvObjectLayoutBinding createViewBinding(View itemView) {
        return KakaotvObjectLayoutBinding.bind(itemView);
    }

    // kakao tv log
    public void logVideo(String api) {
        logVideo(api, false);
    }

    public void logVideo(String api, boolean printCaller) {
    }

    //<editor-fold desc="bind(...)">
    private void bindPlayer() {

        // With no play info or an empty URL there is nothing to prepare.
        if (mPlayInfo == null || TextUtils.isEmpty(mPlayInfo.getPlayUrl())) {
            return;
        }

        logVideo("bind - initialize");
    }

    //</editor-fold>

    //<editor-fold desc="UI">
    String adButtonLabel;

    private void cancelAutoPlay() {
        if (handler != null && autoPlayRunnable != null) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * Unlike cancelAutoPlay, this also clears the field, so a later call is a no-op.
     */
    private void cancelRelease() {
        if (releaseRunnable != null) {
            handler.removeCallbacks(releaseRunnable);
            releaseRunnable = null;
        }
    }

    ///////////////////////////////////
    // Initialize
    ///////////////////////////////////
    private void init(KAKAOTV_TYPE type) {
        // 0.5625 is 9/16, so a 360 px wide container gets a height of 202.5 px.
        getViewBinding().vgPlayerContainer.setHeightRatio(0.5625f);
        getViewBinding().vgPlayerContainer.setKakaoTVInfoSupplier(this);

        Context context = getContext();
        // The player follows the lifecycle of the matching host. For FEED that is every
        // PostListFragment in a MainActivity. DETAIL and DRAFT use their own activity type. AD,
        // and any host of the wrong type, set no parent lifecycle.
        switch (type) {
            case FEED:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).getSupportFragmentManager().getFragments().forEach(f -> {
                        if (f instanceof PostListFragment) {
                            getViewBinding().kakaotvPlayer.setParentLifecycle(f);
                        }
                    });
                }
                break;
            case AD:
                break;
            case DETAIL:
                if (context instanceof PostDetailActivity) {
                    getViewBinding().kakaotvPlayer.setParentLifecycle((PostDetailActivity) context);
                }
                break;
            case DRAFT:
                if (context instanceof DraftPostActivity) {
                    getViewBinding().kakaotvPlayer.setParentLifecycle((DraftPostActivity) context);
                }
                break;
        }

        getViewBinding().kakaotvPlayer.setBackgroundOnPause(true);
        getViewBinding().kakaotvPlayer.setFullScreenButtonMediator(new SisButtonMediator());
    }

    /**
     * Computed once: it returns false only when Build.MODEL equals one of the two listed models,
     * and true for any other device.
     */
    public static boolean isSupportedInlinePlay() {
        if (!checkIsSupportedInlinePlay) {
            String model = Build.MODEL;
            isSupportedInlinePlay = !(model.equals("KM-S330") || model.equals("HW-H60-J1"));
            checkIsSupportedInlinePlay = true;
        }

        return isSupportedInlinePlay;
    }

    /**
     * Loads the stored play info into the player; it runs on attach and when the player requests a
     * refresh on start.
     */
    private void orderVideoReady() {
        if (mPlayInfo != null) {
            getViewBinding().kakaotvPlayer.init(mPlayInfo);
        }
    }

    private void playStartOnFullScreen() {
        logVideo("playStartOnFullScreen");
    }

    /**
     * Static so that the anonymous OnStartListener can set the flag on its enclosing instance.
     */
    static void setReleased(KakaoTVObjectLayout layout, boolean isReleased) {
        layout.isReleased = isReleased;
    }

    /**
     * Any pending auto-play is cancelled first, and playback starts muted from the cover only when
     * the player is not already playing. The layout counts as not released once the start
     * succeeds.
     */
    private void playVideoOnFeed() {
        cancelAutoPlay();

        if (getViewBinding().kakaotvPlayer != null) {
            if (!getViewBinding().kakaotvPlayer.isPlaying()) {
                logVideo("playVideoOnFeed");
                getViewBinding().kakaotvPlayer.setMute(true);
                getViewBinding().kakaotvPlayer.startFromCover(new OnStartListener() {
                    @Override
                    public void onStart() {
                        setReleased(KakaoTVObjectLayout.this, false);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    /**
     * The first four stack entries are skipped and at most twelve are read, so a deep stack logs
     * eight frames (indices 4 to 11).
     */
    private void printCallstack() {
        StackTraceElement[] steArray = Thread.currentThread().getStackTrace();
        Logger.d("[KakaoTV]--- stacktrace --- ");
        int length = Math.min(12, steArray.length);
        for (int i = 4; i < length; i++) {
            Logger.d("[KakaoTV]...." + steArray[i].toString() + " ");
        }
        Logger.d("[KakaoTV]------------------ ");
    }

    /**
     * Returns null before any play info is bound. The feed rows compare this value to the first
     * media item's play URL.
     */
    public String getVideoKey() {
        Video.PlayInfo playInfo = mPlayInfo;
        return playInfo != null ? playInfo.getPlayUrl() : null;
    }

    //</editor-fold>

    //<editor-fold desc="Activity Lifecycle">
    @Override
    public void onAttachedToWindow() {
        logVideo("onAttachedToWindow");
        orderVideoReady();
        audioStateReceiver.register(getContext());

        bus.register(this);
    }

    /**
     * Events from other activities are ignored, because several players can be subscribed at once.
     */
    @Subscribe
    public void onDestroy(BaseActivity.OnDestroyActivityEvent event) {
        if (getActivity() == event.getActivity()) {
            getViewBinding().kakaotvPlayer.onActivityDestroy();
            audioStateReceiver.unregister(getContext());

            logVideo("onActivityDestroy", false);
        }
    }

    /**
     * A player that is still loading is released and shows its cover instead of being paused, so a
     * half-started stream is not kept.
     */
    @Override
    public void onDetachedFromWindow() {
        logVideo("onDetachedFromWindow");

        if (getViewBinding().kakaotvPlayer.isLoading()) {
            getViewBinding().kakaotvPlayer.release(true);
            getViewBinding().kakaotvPlayer.showCover();
        } else {
            getViewBinding().kakaotvPlayer.pause(true);
        }

        audioStateReceiver.unregister(getContext());
        bus.unregister(this);
    }

    @Subscribe
    public void onPauseEvent(BaseActivity.OnPauseActivityEvent event) {
        if (getActivity() == event.getActivity()) {
            getViewBinding().kakaotvPlayer.onActivityPause();
        }
    }

    @Subscribe
    public void onResumeEvent(BaseActivity.OnResumeActivityEvent event) {
        if (getActivity() == event.getActivity()) {
            getViewBinding().kakaotvPlayer.onActivityResume();
        }
    }

    @Subscribe
    public void onStartEvent(BaseActivity.OnStartActivityEvent event) {
        if (getActivity() == event.getActivity()) {
            getViewBinding().kakaotvPlayer.onActivityStart();

            // The player's own flag decides whether the video must be prepared again; reading it
            // also resets it.
            if (getViewBinding().kakaotvPlayer.getAndResetNeedRefreshOnStart()) {
                orderVideoReady();
            }
        }
    }
    //</editor-fold>

    void playOnCoverViewPlayBtn() {
        logVideo("onClickCoverViewPlayBtn - onStart");
        getViewBinding().kakaotvPlayer.start();
    }

    /**
     * Live streams are paused or shown as a cover, loading streams are released to the cover, and
     * everything else is paused. The layout is marked released in every case, so the next bind
     * with the same URL prepares the player again.
     */
    public void releaseDirect(boolean fromAudioLost) {
        logVideo("releaseDirect", false);

        if (getViewBinding().kakaotvPlayer.isLive()) {
            getViewBinding().kakaotvPlayer.pauseOrCoverView();
        } else if (getViewBinding().kakaotvPlayer.isLoading()) {
            getViewBinding().kakaotvPlayer.release(true);
            getViewBinding().kakaotvPlayer.showCover();
        } else {
            getViewBinding().kakaotvPlayer.pause(true);
        }

        isReleased = true;
    }

    /**
     * Used by feed rows when the bound video is unchanged. It marks the layout active, cancels any
     * pending release and reloads the same play info without building a new view.
     */
    public void reuse(String title) {
        logVideo("reuse");
        Logger.d("reuse : player.isPlaying()" + getViewBinding().kakaotvPlayer.isPlaying());
        Logger.d("reuse : player.isPause()" + getViewBinding().kakaotvPlayer.isPause());
        isReleased = false;
        this.title = title;
        cancelRelease();
        orderVideoReady();
    }

}
