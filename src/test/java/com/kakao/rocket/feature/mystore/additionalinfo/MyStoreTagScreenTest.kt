package com.kakao.rocket.feature.mystore.additionalinfo

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagActivity
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store's tags as the my store menu opens them. The stored tags, the suggestions and the saving are service
 * calls; adding a typed tag to the list and its checks are the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreTagScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun enter(field: EditText, tag: String) {
        field.setText(tag)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    @Test
    fun typedTagIsListedAndTheSameTagAgainGivesTheCodesMessage() {
        val activity = open(MyStoreTagActivity::class.java, MyStoreTagActivity.getIntent(context)).get()
        val field = activity.findViewById<EditText>(R.id.edit_text)
        enter(field, "빵집")
        assertTrue("빵집" in texts(activity.findViewById(R.id.tag_list)))

        enter(field, "빵집")
        dialogShowing(context.getString(R.string.mystore_tag_alert_duplicate))
    }

    @Test
    fun doneOnTheKeyboardListsTheTypedTag() {
        val activity = open(MyStoreTagActivity::class.java, MyStoreTagActivity.getIntent(context)).get()
        val field = activity.findViewById<EditText>(R.id.edit_text)
        field.setText("꽃집")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertTrue("꽃집" in texts(activity.findViewById(R.id.tag_list)))
    }
}
