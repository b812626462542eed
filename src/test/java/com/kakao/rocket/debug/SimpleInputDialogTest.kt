package com.kakao.rocket.debug

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.widget.ClearableEditText
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The simple input dialog as the developer menu's ad-info row opens it (SimpleInputDialogFragment): it shows its
 * title, a finger types, clears a mistyped text with the field's clear button, types again and touches confirm, and
 * the menu shows the confirmed text.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleInputDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aFingerConfirmsTheTypedText() {
        val develop = open(DevelopActivity::class.java, Intent(app, DevelopActivity::class.java)).get()
        touch(develop.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(app.getString(R.string.message_send_info_registration_dlg_title) in texts(dialog.window?.decorView))

        val field = dialog.findViewById<ClearableEditText>(R.id.et_input)
        field.editText.setText("Bakery on Mian St")
        idle()
        touch(field.ibClear)
        assertEquals("", field.text)
        assertFalse(dialog.findViewById<View>(R.id.tv_confirm).isEnabled)

        field.editText.setText("Bakery on Main St")
        idle()
        touch(dialog.findViewById(R.id.tv_confirm))

        assertTrue(ShadowToast.showedToast("Bakery on Main St"))
        assertFalse(dialog.isShowing)
    }
}
