/*
 * Hosts a form where the user names a new group, then creates it and adds the chat room ids passed
 * in the launching intent. Results come back through two view model flows: selectedCount redraws a
 * notice with the count coloured, and apiSuccess either finishes the screen or calls
 * addChatRoomToGroup. The confirm menu item is enabled only while VM.isValid accepts the name.
 * Each name edit calls invalidateOptionsMenu, which re-runs that check. Pressing confirm sends the
 * name and description to the view model in a coroutine.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityChatRoomAddToNewGroupBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToNewGroupViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomAddToNewGroupActivity : Hilt_ChatRoomAddToNewGroupActivity() {

    // Creates the view model once and hands this activity to it as delegator
    override val VM: ChatRoomAddToNewGroupViewModel by object :
        ReadOnlyProperty<PlusViewModelReceiver, ChatRoomAddToNewGroupViewModel> {
        // Stays null until the first read. So the ViewModelLazy is built, and resetDelegator runs,
        // only on first access; later reads return the cached value.
        private var lazyVM: Lazy<ChatRoomAddToNewGroupViewModel>? = null

        override fun getValue(
            thisRef: PlusViewModelReceiver,
            property: KProperty<*>
        ): ChatRoomAddToNewGroupViewModel {
            lazyVM?.let { return it.value }
            val activity: PlusFriendBaseActivity = this@ChatRoomAddToNewGroupActivity
            val viewModelLazy = ViewModelLazy(
                ChatRoomAddToNewGroupViewModel::class,
                { activity.viewModelStore },
                { activity.defaultViewModelProviderFactory },
                { activity.defaultViewModelCreationExtras }
            )
            lazyVM = viewModelLazy
            return viewModelLazy.value.also { it.resetDelegator(activity) }
        }
    }
    private val VB by lazy {
        ActivityChatRoomAddToNewGroupBinding.inflate(layoutInflater)
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                VM.selectedCount.collectLatest { count ->
                    val countText = count.toString()
                    // The span offsets come from the raw template, not the formatted text. They
                    // line up only when nothing before the placeholder changes length during
                    // formatting.
                    var notice: CharSequence = getString(R.string.chat_room_new_group_notice, countText)
                    // Highlight the count where the placeholder sits in the unformatted text
                    val startIndex = Regex("%1\\\$s")
                        .find(getString(R.string.chat_room_new_group_notice))?.range?.start
                    // Example: with a template "Add %1$s rooms" and a count of 12, startIndex is 4
                    // and endIndex is 6, so "12" is coloured. If the template has no literal
                    // "%1$s", both are null and the notice stays plain.
                    val endIndex = startIndex?.plus(countText.length)

                    if (startIndex != null && endIndex != null) {
                        notice = SpannableString(notice).apply {
                            setSpan(
                                ForegroundColorSpan(getColor(R.color.point_color)),
                                startIndex,
                                endIndex,
                                0
                            )
                        }
                    }
                    VB.notice.text = notice
                }
            }

            launch {
                VM.apiSuccess.collectLatest { success ->
                    if (success.first) {
                        toast(
                            getString(
                                R.string.chat_room_edit_add_to_friend_group_done,
                                VM.selectedCount.value,
                                success.second
                            )
                        )
                        // RESULT_OK tells the caller the group was set up; finish() then closes
                        // the screen.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        VM.addChatRoomToGroup(success.second)
                    }
                }
            }
        }
    }

    private fun parseIntent() {
        // A missing extra finishes the activity, so the view model never receives a selection.
        intent.getLongArrayExtra(KEY_SELECTED_CHAT_ROOMS)?.let {
            VM.setSelectedChatRooms(it)
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VB.root)

        observeViewModel()
        parseIntent()

        // Each change to the name re-runs onPrepareOptionsMenu, so the confirm button follows
        // VM.isValid.
        VB.labeledEtName.setDoAfterTextChangedDone {
            invalidateOptionsMenu()
        }
        VB.labeledEtName.requestFocus(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_room_add_to_new_group_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.confirm -> {
                // The suspend call runs in lifecycleScope. Its outcome reaches the UI only through
                // the apiSuccess collector, not through a return value.
                lifecycleScope.launch {
                    VM.createChatGroupAndAddToChatGroup(
                        VB.labeledEtName.text,
                        VB.labeledEtDesc.text
                    )
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Checks the current name text each time the menu is prepared, including after every
        // invalidateOptionsMenu from the name field.
        menu.findItem(R.id.confirm).isEnabled = VM.isValid(VB.labeledEtName.text)

        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        private const val KEY_SELECTED_CHAT_ROOMS = "selectedChatRooms"

        /**
         * The list is converted to a LongArray so that parseIntent can read it back with
         * getLongArrayExtra under the same key.
         */
        fun getIntent(context: Context, selectedChatRooms: List<Long>): Intent {
            return Intent(context, ChatRoomAddToNewGroupActivity::class.java)
                .putExtra(KEY_SELECTED_CHAT_ROOMS, selectedChatRooms.toLongArray())
        }
    }
}
