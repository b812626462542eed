/*
 * Abstract base for message-sender fragments: the defaults give the sender title, a close icon for
 * the home indicator, a visible step progress bar, false from the home, back-press and menu hooks,
 * and an empty confirm.
 */
package com.kakao.rocket.pf.ui.fragment

import android.view.Menu
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment

abstract class MessageSenderBaseFragment: PlusFriendBaseFragment() {

    open fun actionBarTitle() = getString(R.string.message_sender_title)

    open fun homeIndicatorResId() = R.drawable.btn_close

    open fun onClickHomeIndicator() = false

    open fun confirm() {}

    /**
     * 메세지 작성 단계의 프로그레스 바를 보여줄지에 대한 결정.
     */
    open fun showStepProgress() = true

    open fun onVisibleInFragmentBackStack() {
        Logger.i("onVisibleInFragmentBackStack: $this")
    }

    open fun handleBackPressed() = false

    open fun createOptionsMenu(menu: Menu): Boolean {
        return false
    }

}
