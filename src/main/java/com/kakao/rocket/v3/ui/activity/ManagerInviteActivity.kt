/*
 * Screen for inviting a manager by email to the profile whose id arrives in the launch intent.
 * Typing in the field shows the clear icon and enables the invite action. Choosing the action
 * checks the address, then asks the view model either to invite or to show an error. When the view
 * model reports an update, the activity posts a ProfileRoleChangedEvent on the default EventBus,
 * returns RESULT_OK and finishes.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ManagerInviteLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ScrapManager
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ManagerInviteActivity : Hilt_ManagerInviteActivity() {
    /**
     * The delegate keeps its view model in the Ref passed here, so each activity instance gets a
     * fresh ref and creates the view model on first read only.
     */
    override val VM: ManagerInviteViewModel by ManagerInviteViewModelDelegate<ManagerInviteViewModel, ManagerInviteViewModel>(
        Ref.ObjectRef(),
        this
    )
    private lateinit var VB: ManagerInviteLayoutBinding

    /**
     * Posted on the default EventBus with the id of the profile whose managers changed, so other
     * listeners can react without holding a result callback.
     */
    class ProfileRoleChangedEvent(val profileId: Long)

    private fun observeViewModel() {
        VM.onUpdateManager(this) { profileId ->
            EventBus.getDefault().post(ProfileRoleChangedEvent(profileId))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initView() = VB.run {
        etManagerAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                Views.visibleOrGone(ivClear, (s?.length ?: 0) > 0)
                // Makes onPrepareOptionsMenu run again, so the invite item's enabled state follows
                // the field on every edit, including when the clear icon empties it.
                invalidateOptionsMenu()
            }
        })

        ivClear.setOnClickListener {
            etManagerAccount.setText("")
        }

        setTitle(R.string.manager_invite)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VB = ManagerInviteLayoutBinding.inflate(layoutInflater)
        setContentView(VB.root)
        // Falls back to -1 when the intent has no profile id extra, as when the activity is
        // started other than through getIntentForInvite.
        VM.profileId = intent.getLongExtra(StringKeySet.profile_id, -1)
        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ID_INVITE, 0, getString(R.string.text_invite))?.setShowAsAction(
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ID_INVITE -> {
                // find() passes when an email-shaped run appears anywhere in the text, and the
                // whole field text is then sent as the email.
                if (ScrapManager.EMAIL_ADDRESS.matcher(VB.etManagerAccount.text.toString())
                        .find()
                ) {
                    VM.inviteManager(email)
                } else {
                    VM.showAlertMessage(R.string.error_message_for_invalid_email_address)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(MENU_ID_INVITE)?.apply {
            isEnabled = VB.etManagerAccount.text.isNotEmpty()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        private const val MENU_ID_INVITE = 1

        @JvmStatic
        fun getIntentForInvite(context: Context, profileId: Long): Intent {
            return Intent(context, ManagerInviteActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
        }
    }

    val email get() = VB.etManagerAccount.text.toString()
}
