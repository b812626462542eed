package com.kakao.rocket.debug

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.Window
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.ui.fragment.SimpleInputDialogFragment
import com.kakao.rocket.ui.layout.SimpleInputDialogLayout
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The simple input dialog's layout as SimpleInputDialogFragment.onCreateDialog sets it up (the developer menu's
 * ad-info values) in a dialog over the developer menu: a finger types and touches confirm, the dialog's listener
 * gets the text.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleInputDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aFingerConfirmsTheTypedText() {
        val develop = open(DevelopActivity::class.java, Intent(app, DevelopActivity::class.java)).get()
        val layout = SimpleInputDialogLayout(develop)
        layout.setUiValues(R.string.message_send_info_registration_dlg_title, R.string.message_send_info_registration_dlg_desc,
            R.string.message_send_info_registration_dlg_sub_desc, R.string.text_registration, R.string.message_send_info_registration_hint,
            0, SimpleInputDialogFragment.InputValueType.text, null)
        val confirmed = mutableListOf<String>()
        layout.setLayoutEventListener(object : SimpleInputDialogLayout.LayoutEventListener {
            override fun onConfirmSelected(text: String) { confirmed += text }
            override fun onCancelSelected() {}
        })
        val dialog = Dialog(develop).apply { requestWindowFeature(Window.FEATURE_NO_TITLE); setContentView(layout.view); show() }

        layout.editText.setText("Bakery on Main St")
        idle()
        touch(dialog.findViewById(R.id.tv_confirm)!!)

        assertEquals(listOf("Bakery on Main St"), confirmed)
    }
}
