/*
 * Shows a vertical debug strip with a flavor label and the Stomp connection status, and makes
 * itself visible only when Flavor.isProd() returns false. While attached to a window it is
 * registered with EventBusManager and rewrites the status label on each
 * StompConnectStateChangedEvent. Each attach resets the label to Disconnected until an event says
 * otherwise.
 */
package com.kakao.rocket.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ToolbarDebugViewBinding
import com.kakao.rocket.extension.visible
import com.kakao.rocket.stomp.StompController.StompConnectStateChangedEvent
import com.kakao.rocket.stomp.StompController.StompState
import com.kakao.rocket.util.Flavor

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolbarDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ToolbarDebugViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Outside prod the view is made visible here; in prod its visibility is not changed by
        // this class.
        if (isNotReleaseNotRealBuild()) {
            visible()
        }
    }

    private fun isNotReleaseNotRealBuild(): Boolean {
        return !Flavor.isProd()
    }

    /**
     * 디버그 뷰 업데이트
     */
    @SuppressLint("SetTextI18n")
    private fun updateFlavorView() {
        binding.flavorView.run {
            text = "prod 26.9.0"
        }
    }

    /**
     * Stomp 연결 상태에 대한 텍스트 표시
     */
    private fun updateStompView(status: Boolean = false) {
        binding.stompView.run {
            text = "Stomp ${if (status) "Connected" else "Disconnected"}"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusManager.register(this)

        updateFlavorView()
        updateStompView()
    }

    override fun onDetachedFromWindow() {
        // Unregistering here mirrors the registration in onAttachedToWindow, so a detached view
        // gets no further events.
        EventBusManager.unregister(this)

        super.onDetachedFromWindow()
    }


    /**
     * StompState가 바뀌었을때, 뷰를 업데이트함.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StompConnectStateChangedEvent) {
        // Only Connected shows Connected; Ready is shown as Disconnected.
        when (event.state) {
            StompState.Connected -> updateStompView(true)
            StompState.Ready, StompState.DisConnected -> updateStompView(false)
        }
    }
}
