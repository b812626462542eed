package com.kakao.tv.player.view.error

/**
 * 에러뷰 리스너 간편 추상 구현체
 */
abstract class SimpleErrorViewListener : BaseErrorView.OnKakaoTVErrorViewListener {
    /**
     * Every callback is empty, so subclasses override only the events they handle.
     */
    override fun onClickMiniMode() { /* no-op */
    }

    override fun onRestoreClick() { /* no-op */
    }

    override fun onCertificationCompleteCheck() { /* no-op */
    }

    override fun onOpenKakaoAuthLogin() { /* no-op */
    }

    override fun onOpenLink() { /* no-op */
    }

    override fun onErrorRetry() { /* no-op */
    }

    override fun onCloseButtonClick() { /* no-op */
    }

    override fun onLongClick() { /* no-op */
    }
}
