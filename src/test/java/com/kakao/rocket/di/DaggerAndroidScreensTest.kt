package com.kakao.rocket.di

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.widget.EditText
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.management.ui.ManagerPageActivity
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.ui.adapter.ManagerListAdapter.ManagerManagementButtonClicked
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity
import com.kakao.rocket.ui.activity.ManagerListActivity
import com.kakao.rocket.ui.activity.MyStoreActivity
import com.kakao.rocket.ui.activity.NotificationActivity
import com.kakao.rocket.ui.activity.ProfileCreateActivity
import com.kakao.rocket.ui.activity.StoreLinkActivity
import com.kakao.rocket.ui.fragment.ManagerListFragment.ManagerListType
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The screens that the dagger-android graph (ActivityBindingsModule, FragmentBindingModule) binds and that are no Hilt
 * entry points, each opened from the intent its own code builds: their fields come from AppComponent through the
 * application's injector, and each goes on to its first service call, which stops at the request interceptors'
 * hidden header names (README) and shows the screen's own error message.
 */
@RunWith(RobolectricTestRunner::class)
class DaggerAndroidScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val unknownError get() = context.getString(R.string.error_message_for_unknown_error)
    private val retryError get() = context.getString(R.string.message_for_retry_empty_first)

    private fun awaitDialog(text: String) {
        awaitUntil("a dialog showing \"$text\"", state = { ShadowDialog.getShownDialogs().map { texts(it.window?.decorView) } }) {
            ShadowDialog.getShownDialogs().any { it.isShowing && text in texts(it.window?.decorView) }
        }
        dialogShowing(text)
    }

    private val heard = mutableListOf<String>()

    @Subscribe
    fun onManagerButton(event: ManagerManagementButtonClicked) {
        heard += "${event.type} ${event.profileId} ${event.managerId}"
    }

    /** The manager list's [button] on the row of manager 31, confirmed in the dialog that shows [question]. */
    private fun confirmOnManagerRow(type: ManagerListType, button: Int, question: Int): List<String> {
        val activity = open(ManagerListActivity::class.java, ManagerListActivity.getIntent(context, 7)).get()
        val row = Manager().apply { id = 31L; name = "Ann"; role = RoleType.manager }
        activity.layout.setManagers(listOf(row), 7, "", type, Manager().apply { role = RoleType.master }, false)
        clickText(activity.layout.adapter.getChildView(0, 0, true, null, FrameLayout(activity)), context.getString(button))
        EventBus.getDefault().register(this)
        try {
            clickText(dialogShowing(context.getString(question)).window!!.decorView, context.getString(R.string.alert_dialog_positive))
        } finally {
            EventBus.getDefault().unregister(this)
        }
        return heard
    }

    @Test
    fun managerListCancelsAnInvitationOnConfirm() {
        assertEquals(listOf("DELETE_INVITATION 7 31"),
            confirmOnManagerRow(ManagerListType.INVITED, R.string.manager_cancel_invitation, R.string.manager_confirm_cancel_invitation))
    }

    @Test
    fun managerListKicksOutAManagerOnConfirm() {
        assertEquals(listOf("DELETE_MANAGER 7 31"),
            confirmOnManagerRow(ManagerListType.ADDED, R.string.manager_kickout, R.string.manager_confirm_delete_manager))
    }

    @Test
    fun myStoreLoadsItsLinkedStore() {
        open(MyStoreActivity::class.java, MyStoreActivity.getIntent(context, 7L, true))
        awaitDialog(unknownError)
    }

    @Test
    fun storeLinkLoadsTheStoresToLink() {
        open(StoreLinkActivity::class.java, StoreLinkActivity.getIntent(context, 7L, true))
        awaitDialog(unknownError)
    }

    @Test
    fun managerPageLoadsItsManagerLists() {
        // Its pages are ManagerListFragments, which the graph injects as well.
        open(ManagerPageActivity::class.java, ManagerPageActivity.newIntent(context, 7L))
        awaitDialog(retryError)
    }

    @Test
    fun managerListLoadsTheManagers() {
        open(ManagerListActivity::class.java, ManagerListActivity.getIntent(context, 7))
        // The load hands its error to no handler (ApiSingle.result without onError): its waiting dialog shows while
        // the call runs and closes when it ends.
        assertTrue(ShadowDialog.getShownDialogs().isNotEmpty())
        awaitUntil("the load's end closing its waiting dialog") { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @Test
    fun notificationsLoadTheirList() {
        open(NotificationActivity::class.java, NotificationActivity.getIntent(context))
        awaitUntil("the load's error toast", state = { ShadowToast.getTextOfLatestToast() }) {
            ShadowToast.getTextOfLatestToast() == retryError
        }
    }

    @Test
    fun krewbotKnowledgeSavesAQuestion() {
        val activity = open(AddKrewbotKnowledgeActivity::class.java, AddKrewbotKnowledgeActivity.newIntent(context, 7L, "Open at nine")).get()
        activity.findViewById<EditText>(R.id.question_edit_text).setText("When do you open?")
        clickMenu(activity, Menu.FIRST + 9)
        awaitDialog(retryError)
    }

    @Test
    fun createdChannelShowsItsPage() {
        // ProfileCreatedFragment, as the creation screen's layout shows it once the channel is made (that call itself
        // stops at the header names): its view model comes from the injected factory.
        val activity = open(ProfileCreateActivity::class.java, Intent(context, ProfileCreateActivity::class.java)).get()
        assertTrue(activity.layout.showCreatedFragment(Profile(id = 7L, name = "Bakery")))
        idle()
        assertTrue(texts(activity.window.decorView).toString(), "Bakery" in texts(activity.window.decorView))
    }
}
