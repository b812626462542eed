/*
 * Dialog that closes when a CloseDialogEvent is posted to the default EventBus; show subscribes
 * it, and cancel or dismiss unsubscribe it.
 */
package com.kakao.rocket.widget

import android.app.Dialog
import android.content.Context
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class CustomDialog(context: Context) : Dialog(context) {

    private var bus: EventBus? = null

    class CloseDialogEvent

    private fun register() {
        bus = EventBus.getDefault()
        // Checked first because EventBus rejects registering the same subscriber twice, for
        // example when show is called again.
        if (bus?.isRegistered(this) == false) bus?.register(this)
    }

    private fun unregister() {
        bus?.unregister(this)
    }

    override fun cancel() {
        unregister()
        super.cancel()
    }

    override fun dismiss() {
        unregister()
        super.dismiss()
    }

    @Subscribe
    fun onEvent(event: CloseDialogEvent) {
        if (isShowing)
            dismiss()
    }

    override fun show() {
        register()
        super.show()
    }
}
