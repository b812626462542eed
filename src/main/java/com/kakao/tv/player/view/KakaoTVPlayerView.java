package com.kakao.tv.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.kakao.kampplayer.ui.PlayerView;
import com.kakao.tv.net.common.HttpCoroutineScope;
import com.kakao.tv.player.factory.ViewFactory;
import com.kakao.tv.player.lifecycle.SimpleLifecycleOwner;
import com.kakao.tv.player.listener.OnStartListener;
import com.kakao.tv.player.listener.SimplePlayerListener;
import com.kakao.tv.player.model.Subtitle;
import com.kakao.tv.player.model.VideoQuality;
import com.kakao.tv.player.model.VideoRequest;
import com.kakao.tv.player.model.enums.KakaoTVEnums;
import com.kakao.tv.player.model.enums.VideoProfile;
import com.kakao.tv.player.model.enums.VideoType;
import com.kakao.tv.player.view.button.DefaultFullScreenButtonMediator;
import com.kakao.tv.player.view.button.KTVButtonMediator;
import com.kakao.tv.player.view.click.ClickEventTracker;
import com.kakao.tv.player.view.controller.KakaoTVLiveController;
import com.kakao.tv.player.view.controller.KakaoTVNormalController;
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController;
import com.kakao.tv.player.view.cover.BaseKakaoTVPlayerCoverView;
import com.kakao.tv.player.view.cover.KakaoTVPlayerCoverView;
import com.kakao.tv.player.view.models.PlayerViewState;
import com.kakao.tv.player.view.player.PlayerSettings;
import com.kakao.tv.player.view.resize.ResizeMode;
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;

/**
 * The video SDK's player view: a video surface (KAMP PlayerView), a controller and the containers the hosts
 * fill (cover, additional views), driven by a {@link KakaoTVPlayerPresenter} over a {@link KTVPlayerViewModel}.
 *
 * A host calls {@link #loadVideoRequest(VideoRequest, boolean)}; the presenter loads the play info and plays it,
 * and this view follows the presenter's view state: it shows the surface and the controller for the video type
 * (VOD or live, or the view a host gave by {@link #addFactory(ViewFactory)} for that type).
 *
 * Written in Java so that hosts reach every state both as a property and through its getter/setter.
 */
public class KakaoTVPlayerView extends FrameLayout {

    private static final String TYPE_VOD_CONTROL = "VOD_CONTROL_TYPE";
    private static final String TYPE_LIVE_CONTROL = "LIVE_CONTROL_TYPE";
    private static final String TYPE_COVER = "COVER_TYPE";

    /** The profile the older models' requests start with when none is set: automatic quality. */
    public static final com.kakao.tv.player.common.KakaoTVEnums.VideoProfile DEFAULT_PROFILE =
            com.kakao.tv.player.common.KakaoTVEnums.VideoProfile.AUTO;

    private KTVPlayerViewModel playerViewModel;
    private KakaoTVPlayerPresenter playerPresenter;
    private boolean nonScaleOption = false;

    private final SimpleLifecycleOwner lifecycleOwner = new SimpleLifecycleOwner();
    private final PlayerView videoView;
    private final FrameLayout controllerContainer;
    private final FrameLayout coverViewContainer;
    private final FrameLayout additionalContainer;
    private final TextView seekingText;

    private final Map<String, ViewFactory<? extends View>> viewFactories = new HashMap<>();
    private final Map<String, BaseKakaoTVController.Factory> controllerFactories = new HashMap<>();

    @Nullable
    private BaseKakaoTVController controller;
    @Nullable
    private String controllerType;
    @Nullable
    private BaseKakaoTVPlayerCoverView coverView;

    @Nullable
    private LifecycleOwner parentLifecycleOwner;
    @Nullable
    private Lifecycle parentLifecycle;
    private boolean backgroundOnPause = false;
    private boolean use3G4GAlert = true;
    private int letterBoxColor = 0xFF000000;

    @NonNull
    private KTVButtonMediator fullScreenButtonMediator = new DefaultFullScreenButtonMediator();

    private final DefaultLifecycleObserver parentObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            onActivityResume();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            onActivityPause();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            onActivityDestroy();
        }
    };

    private final Observer<PlayerViewState> viewStateObserver = this::onChangedPlayerViewState;

    public KakaoTVPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public KakaoTVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KakaoTVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lifecycleOwner.onCreated();

        videoView = new PlayerView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverViewContainer = new FrameLayout(context);
        addView(coverViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controllerContainer = new FrameLayout(context);
        addView(controllerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        additionalContainer = new FrameLayout(context);
        additionalContainer.setVisibility(View.GONE);
        addView(additionalContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekingText = new TextView(context);
        seekingText.setVisibility(View.GONE);
        addView(seekingText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(letterBoxColor);

        playerViewModel = new KTVPlayerViewModel();
        attachPlayerPresenter(new KakaoTVPlayerPresenter(context, playerViewModel, new HttpCoroutineScope(Dispatchers.getMain())));
    }

    // <editor-fold desc="presenter">

    @NonNull
    public KakaoTVPlayerPresenter getPlayerPresenter() {
        return playerPresenter;
    }

    /**
     * Takes over a presenter (and its playback) from another view, e.g. when the floating viewer hands the
     * player back: this view shows the presenter's view model, and the presenter reports to this view's
     * listener under this view's settings.
     */
    public void attachPlayerPresenter(@NonNull KakaoTVPlayerPresenter presenter) {
        if (playerPresenter != null && playerPresenter != presenter) {
            presenter.setPlayerListener(getPlayerListener());
            presenter.setPlayerSettings(getPlayerSettings());
            unbindPlayer();
        }
        playerPresenter = presenter;
        // The presenter's first view model is the player view model it was made with.
        playerViewModel = (KTVPlayerViewModel) presenter.getViewModels().get(0);
        presenter.bindPlayerView(videoView);
        playerViewModel.getPlayerViewState().observe(lifecycleOwner, viewStateObserver);
        presenter.getTabSeekingViewModel().getLeftSeeking().observe(lifecycleOwner, new LeftTabSeekingMessageHandler(this)::invoke);
        presenter.getTabSeekingViewModel().getRightSeeking().observe(lifecycleOwner, new RightTabSeekingMessageHandler(this)::invoke);
    }

    /**
     * Hands the presenter over: this view lets go of it and takes a new one for the same request, so what
     * this view does next (e.g. showing its cover) leaves the handed-over playback alone.
     */
    @NonNull
    public KakaoTVPlayerPresenter detachPlayerPresenter() {
        KakaoTVPlayerPresenter presenter = playerPresenter;
        attachPlayerPresenter(new KakaoTVPlayerPresenter(getContext(), new KTVPlayerViewModel(), new HttpCoroutineScope(Dispatchers.getMain())));
        playerPresenter.setVideoRequest(presenter.getVideoRequest());
        return presenter;
    }

    /**
     * Takes over what [other] plays (the viewers hand one media player between the inline view and the
     * full-screen or floating viewer): the two views exchange their presenters and view models, so this
     * view shows and controls [other]'s playback on its own surface without loading it again; each view
     * keeps its listener and settings.
     */
    public void obtainMediaPlayerFrom(@NonNull KakaoTVPlayerView other) {
        if (other == this) return;
        KakaoTVPlayerPresenter presenter = playerPresenter;
        attachPlayerPresenter(other.detachPlayerPresenter());
        other.attachPlayerPresenter(presenter);
    }

    private void unbindPlayer() {
        removeController();
        removeCoverView();
        playerViewModel.getPlayerViewState().removeObserver(viewStateObserver);
        playerPresenter.getTabSeekingViewModel().getLeftSeeking().removeObservers(lifecycleOwner);
        playerPresenter.getTabSeekingViewModel().getRightSeeking().removeObservers(lifecycleOwner);
        playerPresenter.bindPlayerView(null);
    }

    @NonNull
    public KTVPlayerViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    // </editor-fold>

    // <editor-fold desc="loading and playback">

    public void loadVideoRequest(@NonNull VideoRequest videoRequest, boolean playWhenReady) {
        playerPresenter.loadVideoRequest(videoRequest, playWhenReady);
    }

    @Nullable
    public VideoRequest getVideoRequest() {
        return playerPresenter.getVideoRequest();
    }

    public void start() {
        playerPresenter.play();
    }

    /**
     * Starts from the cover (the feed's play button); tells the listener whether playback could start.
     */
    public void startFromCover(@Nullable OnStartListener listener) {
        if (getVideoRequest() == null) {
            if (listener != null) listener.onFail();
            return;
        }
        playerPresenter.onClickCoverPlayButton();
        if (listener != null) listener.onStart();
    }

    public void pause() {
        playerPresenter.pause();
    }

    /**
     * @param showCover true shows the cover in place of the paused frame.
     */
    public void pause(boolean showCover) {
        if (showCover) {
            playerPresenter.pauseOrCoverView();
        } else {
            playerPresenter.pause();
        }
    }

    public void pauseOrCoverView() {
        playerPresenter.pauseOrCoverView();
    }

    public void replay() {
        playerPresenter.replay();
    }

    public void seekTo(long position) {
        seekTo(position, false);
    }

    public void seekTo(long position, boolean fromUser) {
        playerPresenter.seekTo(position, fromUser);
    }

    public void release() {
        release(false);
    }

    public void release(boolean savePosition) {
        playerPresenter.release(savePosition, true);
    }

    /** Gives the controller and the other views built for this player back, so a recycled view starts clean. */
    public void releaseResourceId() {
        removeController();
    }

    public void showCover() {
        playerPresenter.showCover();
    }

    public void showCoverFromView() {
        playerPresenter.showCoverFromView();
    }

    public boolean isPlaying() {
        return playerPresenter.isPlaying();
    }

    public boolean isPause() {
        return playerPresenter.isPaused();
    }

    /** True while an ad (pre-roll, mid-roll) plays in place of the clip. */
    public boolean isAdPlaying() {
        return playerPresenter.isAdPlaying();
    }

    public boolean isLoading() {
        return playerPresenter.isLoading();
    }

    public boolean isReady() {
        return playerPresenter.isReady();
    }

    public boolean getPlayWhenReady() {
        return playerPresenter.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return playerPresenter.getCurrentPosition();
    }

    public long getDuration() {
        return playerPresenter.getDuration();
    }

    public float getVideoRatio() {
        return playerPresenter.getVideoRatio();
    }

    public boolean isLive() {
        return playerPresenter.isLiveVideo();
    }

    public boolean isKampVideo() {
        VideoRequest request = getVideoRequest();
        return request != null && request.isKampVideo();
    }

    public boolean isVideoView() {
        return playerPresenter.isVideoView();
    }

    public boolean isNoneView() {
        return playerPresenter.isNoneView();
    }

    public boolean isFinishedView() {
        return playerPresenter.isFinishedView();
    }

    /** True when [other] plays the same clip or live as this view (same type and id). */
    public boolean equalVideo(@NonNull KakaoTVPlayerView other) {
        VideoRequest request = other.getVideoRequest();
        if (request == null) return false;
        VideoType type = request.getType();
        String id = type == VideoType.LIVE ? request.getLinkId() : request.getContentId();
        return playerPresenter.equalVideo(type, id);
    }

    public boolean isMute() {
        return playerPresenter.isMute();
    }

    public void setMute(boolean mute) {
        setMute(mute, false);
    }

    public void setMute(boolean mute, boolean fromUser) {
        playerPresenter.setMute(mute, fromUser);
    }

    public float getSpeed() {
        return playerPresenter.getSpeed();
    }

    public void setSpeed(float speed) {
        playerPresenter.setSpeed(speed);
    }

    public void setRepeatMode(int repeatMode) {
        playerPresenter.setRepeatMode(repeatMode);
    }

    public void requestAudioFocus() {
        playerPresenter.requestAudioFocus();
    }

    public void abandonAudioFocus() {
        playerPresenter.abandonAudioFocus();
    }

    public void setAudioFocusChangeDelegate(@Nullable KakaoTVAudioFocusChangeDelegate delegate) {
        playerPresenter.setAudioFocusChangeDelegate(delegate);
    }

    // </editor-fold>

    // <editor-fold desc="settings and listeners">

    @Nullable
    public SimplePlayerListener getPlayerListener() {
        return playerPresenter.getPlayerListener();
    }

    public void setPlayerListener(@Nullable SimplePlayerListener listener) {
        playerPresenter.setPlayerListener(listener);
    }

    @NonNull
    public PlayerSettings getPlayerSettings() {
        PlayerSettings settings = playerPresenter.getPlayerSettings();
        return settings != null ? settings : PlayerSettings.getDefaultPlayerSettings();
    }

    public void setPlayerSettings(@NonNull PlayerSettings playerSettings) {
        playerPresenter.setPlayerSettings(playerSettings);
    }

    public void setEnableAutoPlay(boolean enable) {
        playerPresenter.setEnableAutoPlay(enable);
    }

    /** The orientation of the video now playing: landscape when it is at least as wide as it is high. */
    @NonNull
    public KakaoTVEnums.VideoOrientationType getCurrentVideoOrientation() {
        return getVideoRatio() >= 1f ? KakaoTVEnums.VideoOrientationType.LANDSCAPE
                : KakaoTVEnums.VideoOrientationType.PORTRAIT;
    }

    /** The channel was added (as a friend): the player shows it as added. */
    public void addPlusFriendSuccess() {
        playerPresenter.addPlusFriendSuccess();
    }

    /** Adding the channel failed: the channel stays as it was. */
    public void addPlusFriendFailed() {
    }

    /** Adding the channel was cancelled: the channel stays as it was. */
    public void addPlusFriendCanceled() {
    }

    public void setSections(@NonNull String section) {
        playerPresenter.setSection(section);
    }

    public void setSections(@NonNull String section, @NonNull String section2) {
        playerPresenter.setSection(section);
        playerPresenter.setSection2(section2);
    }

    public boolean getBackgroundOnPause() {
        return backgroundOnPause;
    }

    /** True pauses playback when the parent lifecycle (or the activity through onActivityPause) pauses. */
    public void setBackgroundOnPause(boolean backgroundOnPause) {
        this.backgroundOnPause = backgroundOnPause;
    }

    public void setUse3G4GAlert(boolean use) {
        use3G4GAlert = use;
    }

    public void setLetterBoxColor(int color) {
        letterBoxColor = color;
        setBackgroundColor(color);
    }

    @Nullable
    public Lifecycle getParentLifecycle() {
        return parentLifecycle;
    }

    public void setParentLifecycle(@Nullable LifecycleOwner owner) {
        parentLifecycleOwner = owner;
        setParentLifecycle(owner != null ? owner.getLifecycle() : null);
    }

    /** The player pauses with and is released with this lifecycle; null detaches it. */
    public void setParentLifecycle(@Nullable Lifecycle lifecycle) {
        if (parentLifecycle != null) parentLifecycle.removeObserver(parentObserver);
        parentLifecycle = lifecycle;
        if (lifecycle != null) lifecycle.addObserver(parentObserver);
    }

    @NonNull
    public KTVButtonMediator getFullScreenButtonMediator() {
        return fullScreenButtonMediator;
    }

    public void setFullScreenButtonMediator(@NonNull KTVButtonMediator mediator) {
        fullScreenButtonMediator = mediator;
    }

    @NonNull
    public List<ClickEventTracker> getClickEventLogListeners() {
        return Collections.unmodifiableList(playerPresenter.getClickEventLogListeners());
    }

    public void sendPCTLoggingAction(@NonNull String action) {
        sendPCTLoggingAction(action, null, null);
    }

    public void sendPCTLoggingAction(@NonNull String action, @Nullable String value1) {
        sendPCTLoggingAction(action, value1, null);
    }

    public void sendPCTLoggingAction(@NonNull String action, @Nullable String value1, @Nullable String value2) {
        playerPresenter.sendPCTLoggingAction(action, value1, value2);
    }

    // </editor-fold>

    // <editor-fold desc="qualities, subtitles, resize">

    @NonNull
    public List<VideoQuality> getVideoQualityList() {
        List<VideoQuality> list = playerViewModel.getVideoQualityList().getValue();
        return list != null ? list : Collections.emptyList();
    }

    @NonNull
    public VideoProfile getVideoProfile() {
        return playerPresenter.getPlayingProfile();
    }

    public void onClickQualityFromMenu(@NonNull VideoQuality quality) {
        playerPresenter.changeVideoQuality(quality);
    }

    @NonNull
    public List<Subtitle> getSubtitleList() {
        List<Subtitle> list = playerViewModel.getSubtitleList().getValue();
        return list != null ? list : Collections.emptyList();
    }

    public void setSubtitle(@NonNull Subtitle subtitle) {
        playerPresenter.setSubtitleLanguage(subtitle.getLanguageCode());
    }

    /** FIT (default) or ZOOM, ...: the modes of the KAMP PlayerView, by their values. */
    @NonNull
    public ResizeMode getResizeMode() {
        int mode = getResizeModeValue();
        for (ResizeMode resizeMode : ResizeMode.values()) {
            if (resizeMode.getValue() == mode) return resizeMode;
        }
        return ResizeMode.FIT;
    }

    public void setResizeMode(@NonNull ResizeMode resizeMode) {
        setResizeMode(resizeMode.getValue());
    }

    /** 0 fit (default), 4 zoom; the other values are those of the KAMP PlayerView. */
    public void setResizeMode(int resizeMode) {
        playerViewModel.setResizeMode(resizeMode);
    }

    private int getResizeModeValue() {
        Integer mode = playerViewModel.getResizeMode().getValue();
        return mode != null ? mode : 0;
    }

    public boolean isZoomMode() {
        return getResizeModeValue() == 4;
    }

    // </editor-fold>

    // <editor-fold desc="menu actions">

    public void onClickShareKakaoTalkFromMenu() {
        playerPresenter.shareToKakaoTalk();
    }

    public void onClickShareMoreFromMenu() {
        SimplePlayerListener listener = getPlayerListener();
        String url = playerPresenter.getWebLinkUrl();
        if (listener != null && url != null) listener.openLink(url);
    }

    public void onClickCopyUrlFromMenu() {
        sendPCTLoggingAction("copy_url");
    }

    public void onClickReportFromMenu() {
        sendPCTLoggingAction("report");
    }

    public void onClickQuitLayer() {
        checkAndHideController();
    }

    /** A paused player keeps its controller on screen. */
    public void onPausedShowController() {
        if (controller != null && !isPlaying()) controller.showControllerView(false, true);
    }

    public void showLiveAppView() {
        SimplePlayerListener listener = getPlayerListener();
        String url = playerPresenter.getWebLinkUrl();
        if (listener != null && url != null) listener.openLink(url);
    }

    public void close() {
        SimplePlayerListener listener = getPlayerListener();
        if (listener != null) listener.onClickCloseBtn();
    }

    /** Shows the seconds a double tap on the left moves back; null hides the message. */
    public void onChangedLeftTabSeekingMessage(@Nullable Integer seconds) {
        showSeekingMessage(seconds == null ? null : "-" + seconds);
    }

    /** Shows the seconds a double tap on the right moves forward; null hides the message. */
    public void onChangedRightTabSeekingMessage(@Nullable Integer seconds) {
        showSeekingMessage(seconds == null ? null : "+" + seconds);
    }

    private void showSeekingMessage(@Nullable String text) {
        seekingText.setText(text);
        seekingText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    // </editor-fold>

    // <editor-fold desc="screen modes and controller">

    public void fullscreen() {
        playerPresenter.setScreenMode(KakaoTVEnums.ScreenMode.FULL);
    }

    public void normalize() {
        playerPresenter.setScreenMode(KakaoTVEnums.ScreenMode.NORMAL);
    }

    /** The floating viewer's size: the controllers switch to their mini form. */
    public void minimalize() {
        playerPresenter.setScreenMode(KakaoTVEnums.ScreenMode.MINI);
    }

    /** Shows the (mini) controller and keeps it on screen. */
    public void showMiniController() {
        if (controller != null) controller.showControllerView(false, false);
    }

    /** Set, the player's views keep their scale in the mini (floating) mode instead of doubling it. */
    public boolean getNonScaleOption() {
        return nonScaleOption;
    }

    public void setNonScaleOption(boolean nonScaleOption) {
        this.nonScaleOption = nonScaleOption;
    }

    public boolean isFullscreen() {
        return playerPresenter.getScreenMode() == KakaoTVEnums.ScreenMode.FULL;
    }

    /** What the controllers call on this player; hosts bind their own controller views to it. */
    @NonNull
    public BaseKakaoTVController.OnKakaoTVPlayerControllerListener getController() {
        return controllerListener;
    }

    public void hideControllerView() {
        if (controller != null) controller.hideControllerView(false, true);
    }

    public void hideControllerViewImmediately() {
        if (controller != null) controller.hideControllerView(false, false);
    }

    /** Hides the controller if it is on screen while playing. */
    public void checkAndHideController() {
        if (controller != null && controller.isVisibleController() && isPlaying()) {
            controller.hideControllerView(false, true);
        }
    }

    public void addFactory(@NonNull ViewFactory<? extends View> factory) {
        viewFactories.put(factory.getType(), factory);
    }

    public void addFactory(@NonNull BaseKakaoTVController.Factory factory) {
        controllerFactories.put(factory.getType(), factory);
    }

    public void releaseFactory() {
        viewFactories.clear();
        controllerFactories.clear();
    }

    public boolean getVisibleAdditionalContainer() {
        return additionalContainer.getVisibility() == View.VISIBLE;
    }

    public void setVisibleAdditionalContainer(boolean visible) {
        additionalContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisibleCoverViewContainer() {
        return coverViewContainer.getVisibility() == View.VISIBLE;
    }

    public void setVisibleCoverViewContainer(boolean visible) {
        coverViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Clears the last frame from the surface (the floating viewer before it hands the player back). */
    public void clearSurface() {
        videoView.setPlayer(null);
    }

    /**
     * Copies another view's player state into this one (the full-screen dialog): its request is loaded here and
     * played when [autoPlay] is set.
     */
    public void setKakaoTVPlayerInstance(@NonNull KakaoTVPlayerView origin, boolean autoPlay) {
        setPlayerSettings(origin.getPlayerSettings());
        setPlayerListener(origin.getPlayerListener());
        VideoRequest request = origin.getVideoRequest();
        if (request != null) loadVideoRequest(request, autoPlay);
    }

    private void onChangedPlayerViewState(@Nullable PlayerViewState state) {
        boolean video = state == PlayerViewState.Video.INSTANCE;
        videoView.setVisibility(video ? View.VISIBLE : View.INVISIBLE);
        coverViewContainer.setVisibility(state == PlayerViewState.Cover.INSTANCE ? View.VISIBLE : View.GONE);
        if (state == PlayerViewState.Cover.INSTANCE) showCoverView();
        if (video) {
            showControllerFor(playerPresenter.isLiveVideo() ? TYPE_LIVE_CONTROL : TYPE_VOD_CONTROL);
        } else if (!(state instanceof PlayerViewState.Preparing)) {
            removeController();
        }
    }

    private void showControllerFor(@NonNull String type) {
        if (controller != null && type.equals(controllerType)) return;
        removeController();
        BaseKakaoTVController newController = createController(type);
        newController.setListener(controllerListener);
        controllerContainer.addView(newController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newController.setPlayerViewModel(playerViewModel);
        controller = newController;
        controllerType = type;
    }

    @NonNull
    private BaseKakaoTVController createController(@NonNull String type) {
        BaseKakaoTVController.Factory factory = controllerFactories.get(type);
        if (factory != null) return factory.create(getContext());
        ViewFactory<? extends View> viewFactory = viewFactories.get(type);
        if (viewFactory != null) {
            View view = viewFactory.create(getContext());
            if (view instanceof BaseKakaoTVController) return (BaseKakaoTVController) view;
        }
        return TYPE_LIVE_CONTROL.equals(type) ? new KakaoTVLiveController(getContext()) : new KakaoTVNormalController(getContext());
    }

    private void removeController() {
        if (controller != null) {
            // Detached first (its lifecycle stops), then destroyed: a destroyed lifecycle cannot stop again.
            controllerContainer.removeView(controller);
            controller.onDestroy();
            controller = null;
            controllerType = null;
        }
    }

    private void showCoverView() {
        if (coverView != null) return;
        ViewFactory<? extends View> factory = viewFactories.get(TYPE_COVER);
        View view = factory != null ? factory.create(getContext()) : null;
        BaseKakaoTVPlayerCoverView newCover = view instanceof BaseKakaoTVPlayerCoverView
                ? (BaseKakaoTVPlayerCoverView) view : new KakaoTVPlayerCoverView(getContext());
        newCover.setListener(coverViewListener);
        coverViewContainer.addView(newCover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newCover.setViewModel(playerViewModel.getCoverViewModel());
        coverView = newCover;
    }

    private void removeCoverView() {
        if (coverView != null) {
            coverViewContainer.removeView(coverView);
            coverView.onDestroy();
            coverView = null;
        }
    }

    private final BaseKakaoTVPlayerCoverView.OnKakaoTVPlayerCoverViewListener coverViewListener =
            new BaseKakaoTVPlayerCoverView.OnKakaoTVPlayerCoverViewListener() {
                @Override
                public void onClickPlayPause() {
                    // The host's listener may take the tap over (true); otherwise the cover plays.
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener == null || !listener.onClickCoverViewPlayBtn()) playerPresenter.onClickCoverPlayButton();
                }

                @Override
                public void onClickHD() {
                }

                @Override
                public void onClickClose() {
                    close();
                }
            };

    private final BaseKakaoTVController.OnKakaoTVPlayerControllerListener controllerListener =
            new BaseKakaoTVController.OnKakaoTVPlayerControllerListener() {
                @Nullable
                @Override
                public String getSeekUrl() {
                    return null;
                }

                @Override
                public boolean isPlaying() {
                    return KakaoTVPlayerView.this.isPlaying();
                }

                @NonNull
                @Override
                public KakaoTVEnums.VideoOrientationType currentVideoOrientationType() {
                    return isLandscapeVideo() ? KakaoTVEnums.VideoOrientationType.LANDSCAPE
                            : KakaoTVEnums.VideoOrientationType.PORTRAIT;
                }

                @Override
                public boolean isLandscapeVideo() {
                    return getVideoRatio() >= 1f;
                }

                @Override
                public void start() {
                    KakaoTVPlayerView.this.start();
                }

                @Override
                public void pause() {
                    KakaoTVPlayerView.this.pause();
                }

                @Override
                public void seekTo(long toPosition) {
                    KakaoTVPlayerView.this.seekTo(toPosition, true);
                }

                @Override
                public void onClickFullscreen(boolean selected) {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickFullscreenBtn(selected);
                }

                @Override
                public void onClickRestore() {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickRestoreBtn();
                }

                @Override
                public void onClickMore() {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickMoreButton();
                }

                @Override
                public void onClickClose() {
                    close();
                }

                @Override
                public void onClickMute(boolean isMute) {
                    setMute(isMute, true);
                }

                @Override
                public void onClickMidTextBanner() {
                }

                @Override
                public void onClickOpenMidTextBanner() {
                }

                @Override
                public void onClickCloseMidTextBanner() {
                }

                @Override
                public void onClickRemindBanner() {
                }

                @Override
                public void onClickPlusFriend() {
                }

                @Override
                public void onClickFeedPlay() {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickFeedPlayBtn();
                    KakaoTVPlayerView.this.start();
                }

                @Override
                public void onClickPopupPlayer() {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickPopupPlayer();
                }

                @Override
                public void onClickActionButton() {
                }

                @Override
                public void onClickFinishActionButton() {
                }

                @Override
                public void onClickLinkUrl(@NonNull String url) {
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.openLink(url);
                }

                @Override
                public void onControllerVisibleChange(boolean visible) {
                    if (visible) playerPresenter.onControllerShow();
                    else playerPresenter.onControllerHide();
                }

                @Override
                public void showToast(@NonNull String message) {
                }

                @Override
                public void onClickShowRelatedVideo() {
                }

                @Override
                public void onClickZoomModeButton(boolean isZoomMode) {
                    setResizeMode(isZoomMode ? 4 : 0);
                    SimplePlayerListener listener = getPlayerListener();
                    if (listener != null) listener.onClickZoomModeButton(isZoomMode);
                }

                @Override
                public void onClickCloseRemindBanner() {
                }
            };

    // </editor-fold>

    // <editor-fold desc="host lifecycle">

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
        if (backgroundOnPause && isPlaying()) pause();
    }

    public void onActivityDestroy() {
        release(false);
        setParentLifecycle((Lifecycle) null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleOwner.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleOwner.onStop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // </editor-fold>
}
