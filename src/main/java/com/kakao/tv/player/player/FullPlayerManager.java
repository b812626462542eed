/*
 * Keeps one full-screen KakaoTVPlayerDialog in a process-wide singleton and routes static calls to
 * it. Each public static method reaches a private method through getInstance(), which checks the
 * dialog for null, and for some calls also that it is showing, before delegating; without a dialog
 * the calls do nothing or return false or null. showFullPlayer builds and shows a new dialog, and
 * hide dismisses it and clears the field, so the other calls only take effect between those two.
 */
package com.kakao.tv.player.player;

import android.content.Context;
import android.content.DialogInterface;

import com.kakao.tv.player.listener.OnStartListener;
import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.player.view.player.KakaoTVPlayerDialog;

/**
 * 카카오 전역에서 공유하기 위한 플레이어 매니저
 */
@Deprecated
public class FullPlayerManager {
    /**
     * The dialog driven here; it is null before the first show and again after every hide.
     */
    private KakaoTVPlayerDialog kakaoTVPlayerDialog;
    private static FullPlayerManager instance = new FullPlayerManager();

    private FullPlayerManager() {
    }

    public static FullPlayerManager getInstance() {
        if (instance == null) {
            synchronized (FullPlayerManager.class) {
                if (instance == null) {
                    instance = new FullPlayerManager();
                }
            }
        }
        return instance;
    }

    public static KakaoTVPlayerView getFullPlayerView() {
        return getInstance().getKakaoTVPlayerView();
    }

    private KakaoTVPlayerView getKakaoTVPlayerView() {
        // The view comes from a static accessor on the dialog class, so this field only acts as a
        // gate: a null field returns null without asking that accessor.
        if (kakaoTVPlayerDialog != null) {
            return KakaoTVPlayerDialog.getKakaoTVPlayerView();
        }

        return null;
    }

    public static boolean isFullPlayerLoading() {
        return getInstance().isLoading();
    }
    public static boolean isFullPlayerPlaying() {
        return getInstance().isPlaying();
    }

    public static boolean isShowFullPlayer() {
        return getInstance().isShowing();
    }

    private boolean isLoading() {
        // Unlike isPlaying, this reports loading even when the dialog exists but is not showing.
        if (kakaoTVPlayerDialog != null) {
            return kakaoTVPlayerDialog.isLoading();
        }

        return false;
    }
    private boolean isPlaying() {
        if (kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing()) {
            return kakaoTVPlayerDialog.isPlaying();
        }

        return false;
    }
    private boolean isShowing() {
        return kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing();
    }

    public static void requestAudioFocusPlayer() {
        getInstance().requestAudioFocus();
    }
    private void requestAudioFocus() {
        // Audio focus is requested only while the dialog is on screen; otherwise the call is
        // ignored.
        if (kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing()) {
            kakaoTVPlayerDialog.requestAudioFocus();
        }
    }

    public static void abandonAudioFocusPlayer() {
        getInstance().abandonAudioFocus();
    }
    private void abandonAudioFocus() {
        if (kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing()) {
            kakaoTVPlayerDialog.abandonAudioFocus();
        }
    }

    public static void showFullPlayerCover() {
        getInstance().showCover();
    }
    private void showCover() {
        if (kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing()) {
            kakaoTVPlayerDialog.showCover();
        }
    }

    public static void startFullPlayer() {
        getInstance().start();
    }
    private void start() {
        // Starts the player whenever a dialog exists, without the showing check that pause and
        // showCover use.
        if (kakaoTVPlayerDialog != null) {
            kakaoTVPlayerDialog.startFullPlayer();
        }
    }

    public static void startFullPlayerFromCover(OnStartListener listener) {
        getInstance().startFromCover(listener);
    }
    private void startFromCover(OnStartListener listener) {
        // With no dialog the listener is passed nowhere, so it is never called on this path.
        if (kakaoTVPlayerDialog != null) {
            kakaoTVPlayerDialog.startFromCover(listener);
        }
    }

    public static void pausePlayer() {
        getInstance().pause();
    }
    private void pause() {
        if (kakaoTVPlayerDialog != null && kakaoTVPlayerDialog.isShowing()) {
            kakaoTVPlayerDialog.pause();
        }
    }

    public static void showFullPlayer(Context context, KakaoTVPlayerView kakaoTVPlayerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener fullDialogListener) {
        // A call while a dialog is on screen is ignored, which keeps the current dialog and its
        // listener.
        if (isShowFullPlayer()) {
            return;
        }

        getInstance().show(context, kakaoTVPlayerView, fullDialogListener, false);
    }

    public static void showFullPlayer(Context context, KakaoTVPlayerView kakaoTVPlayerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener fullDialogListener, boolean isAutoPlaying) {
        if (isShowFullPlayer()) {
            return;
        }

        getInstance().show(context, kakaoTVPlayerView, fullDialogListener, isAutoPlaying);
    }


    private void show(Context context, KakaoTVPlayerView kakaoTVPlayerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener dialogListener, boolean isAutoPlaying) {
        // This is read before the new dialog is created, and the show listener uses it so that
        // auto play starts playback only if the view was not already playing.
        boolean noPlay = !kakaoTVPlayerView.isPlaying();
        // show is only reached when no dialog is showing, so any old dialog is replaced without a
        // dismiss.
        if (kakaoTVPlayerDialog != null) {
            kakaoTVPlayerDialog = null;
        }
        kakaoTVPlayerDialog = new KakaoTVPlayerDialog(context, kakaoTVPlayerView, dialogListener);
        kakaoTVPlayerDialog.setAutoPlaying(isAutoPlaying);

        if (isAutoPlaying) {
            kakaoTVPlayerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The listener removes itself so the start runs only on the first show.
                    // Example: isAutoPlaying true with a paused view gives noPlay true, so
                    // startFullPlayer runs once the dialog appears; with a playing view noPlay is
                    // false and nothing is started.
                    kakaoTVPlayerDialog.setOnShowListener(null);
                    if (noPlay) {
                        kakaoTVPlayerDialog.startFullPlayer();
                    }
                }
            });
        }
        kakaoTVPlayerDialog.show();
    }

    @Deprecated
    public static void hideFullPlayer() {
        getInstance().hide(false);
    }

    @Deprecated
    public static void hideFullPlayerPause() {
        getInstance().hide(true);
    }

    public static void hideFullPlayer(boolean isStop) {
        getInstance().hide(isStop);
    }

    private void hide(boolean isPause) {
        if (kakaoTVPlayerDialog != null) {
            // The pause comes before the showing check, so it also reaches a dialog that exists
            // but is hidden. hideFullPlayer(true) pauses, dismisses the dialog if it is visible,
            // then clears the field, so every later call is a no-op until the next show.
            if (isPause) {
                kakaoTVPlayerDialog.pause();
            }

            if (kakaoTVPlayerDialog.isShowing()) {
                kakaoTVPlayerDialog.dismiss();
            }
            kakaoTVPlayerDialog = null;
        }
    }

    public static void setFullPlayerUse3G4GAlert(boolean isUse) {
        getInstance().setUse3G4GAlert(isUse);
    }
    private void setUse3G4GAlert(boolean isUse) {
        // The flag goes only to the current dialog and is not stored here, so a dialog created by
        // a later show does not receive it.
        if (kakaoTVPlayerDialog != null) {
            kakaoTVPlayerDialog.setUse3G4GAlert(isUse);
        }
    }
}
