/*
 * Runs a delete screen in one of two modes chosen by the view model's deleteMode. In channel mode,
 * the delete button enables only while all three confirmation checkboxes are ticked. Pressing it
 * then opens a password check, and the token that comes back is passed to the view model. In store
 * mode, choosing one of four radio reasons saves a reason string in the view model and enables the
 * button, which calls delete directly. A DeleteEvent from the view model shows a dialog that
 * cannot be dismissed; its OK button posts refresh events on the event bus and closes the screen.
 */
package com.kakao.rocket.channelmanagement.delete.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.extension.visible
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityDeleteBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.PasswordCheckActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeleteActivity : Hilt_DeleteActivity() {
    private val binding by lazy { ActivityDeleteBinding.inflate(layoutInflater) }
    override val viewModel: DeleteViewModel by viewModels()

    /**
     * Ignores isChecked and re-reads all three boxes, so one listener serves every box. For
     * example, with boxes 1 and 2 ticked and box 3 unticked, the button stays disabled.
     */
    private val checkBoxChangedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            binding.deleteButton.isEnabled = checkBoxResult
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val checkPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled or failed password check leaves nothing deleted. The token extra may be
        // null, and it is passed on unchanged.
        if (it.resultCode == RESULT_OK) {
            viewModel.delete(it.data?.getStringExtra("token"))
        }
    }

    /**
     * Holds the reason strings the view model receives for each store radio button.
     */
    private val myStoreReasonMap: Map<Int, String> by lazy {
        mapOf(
            R.id.delete_mystore_radio_button1 to "closed",
            R.id.delete_mystore_radio_button2 to "change_category",
            R.id.delete_mystore_radio_button3 to "change_owner",
            R.id.delete_mystore_radio_button4 to "etc"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        observeViewModel()
    }

    /**
     * Suppresses the lint warning raised by the custom onTouchEvent override below.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        setTitle(viewModel.deleteMode.titleResId)

        when (viewModel.deleteMode) {
            DeleteMode.Channel -> {
                binding.channelDeleteLayout.visible()
                binding.channelDeleteLayout.setTopShadowScrollChangeListener(binding.topShadow)
                binding.deleteButton.setText(R.string.delete_channel_button)
                binding.deleteChannelCheckBox1.setOnCheckedChangeListener(checkBoxChangedListener)

                val spannable =
                    SpannableString(getString(R.string.delete_channel_immediately_description2))
                val spannableTitle = getString(R.string.delete_channel_immadiately_description2_spannable)
                // Finds the phrase that becomes the tappable link. If the phrase is missing (-1),
                // the text and movement method are left as they are, but the toggle listener below
                // is still attached.
                val indexOfLearn = spannable.indexOf(spannableTitle)
                if (indexOfLearn > -1) {
                    spannable.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Skips showing another sheet when a fragment with this tag is
                                // already in the manager.
                                if (supportFragmentManager.findFragmentByTag("DeleteBottomSheetFragment") == null) {
                                    DeleteBottomSheetFragment().show(supportFragmentManager)
                                }
                                // Fires the TextView's own click listener below, so tapping the
                                // link also toggles checkbox 2.
                                widget.performClick()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = true
                            }
                        }, indexOfLearn, indexOfLearn + spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.deleteChannelCheckBox2Text.text = spannable
                    binding.deleteChannelCheckBox2Text.movementMethod =
                        object : LinkMovementMethod() {
                            override fun onTouchEvent(
                                widget: TextView,
                                buffer: Spannable,
                                event: MotionEvent
                            ): Boolean {
                                val result = super.onTouchEvent(widget, buffer, event)
                                // Clears the selection that LinkMovementMethod leaves on the link
                                // text after a touch, so the phrase does not stay highlighted.
                                Selection.removeSelection(buffer)
                                return result
                            }
                        }
                }
                // Lets taps anywhere on the label toggle the checkbox, which triggers
                // checkBoxChangedListener.
                binding.deleteChannelCheckBox2Text.setOnClickListener {
                    binding.deleteChannelCheckBox2.isChecked =
                        !binding.deleteChannelCheckBox2.isChecked
                }
                binding.deleteChannelCheckBox2.setOnCheckedChangeListener(checkBoxChangedListener)
                binding.deleteChannelCheckBox3.setOnCheckedChangeListener(checkBoxChangedListener)

                binding.deleteButton.setOnGentleClickListener {
                    checkPasswordLauncher.launch(Intent(this, PasswordCheckActivity::class.java))
                }
            }
            DeleteMode.MyStore -> {
                binding.myStoreDeleteLayout.visible()
                binding.myStoreDeleteLayout.setTopShadowScrollChangeListener(binding.topShadow)
                binding.deleteButton.setText(R.string.delete_mystore_button)

                // Filters out IDs not in the map, such as the -1 a RadioGroup reports when its
                // check is cleared, so the button is enabled only for a real choice. Once enabled,
                // it stays enabled.
                binding.deleteMystoreRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    if (listOf(
                            R.id.delete_mystore_radio_button1,
                            R.id.delete_mystore_radio_button2,
                            R.id.delete_mystore_radio_button3,
                            R.id.delete_mystore_radio_button4
                        ).contains(checkedId)
                    ) {
                        // Sets the reason before the button can be pressed, so delete() at the
                        // click below sees it.
                        viewModel.myStoreDeleteReason = myStoreReasonMap[checkedId] ?: ""
                        binding.deleteButton.isEnabled = true
                    }
                }

                binding.deleteButton.setOnGentleClickListener {
                    viewModel.delete()
                }
            }
        }
    }

    /**
     * Computed from the live checkbox states on each read, so no separate flag can drift out of
     * step with the UI.
     */
    private val checkBoxResult: Boolean
        get() = binding.deleteChannelCheckBox1.isChecked &&
                binding.deleteChannelCheckBox2.isChecked &&
                binding.deleteChannelCheckBox3.isChecked

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.collectEvent {
                    when (it) {
                        DeleteEvent.Channel -> {
                            // Not cancelable, so finishing and the refresh posts happen only
                            // through OK. The channel branch posts BusinessEvent.Update first, and
                            // the store branch below posts it second.
                            RocketDialogUtils.showDialog(this@DeleteActivity, getString(R.string.profile_delete_popup), ok = {
                                EventBusManager.post(BusinessEvent.Update)
                                EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent())
                                finish()
                            }, cancelable = false)
                        }
                        DeleteEvent.MyStore -> {
                            val title = getString(R.string.management_my_store_delete)
                            RocketDialogUtils.showDialog(this@DeleteActivity, getString(R.string.mystore_delete_popup), title, ok = {
                                EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent())
                                EventBusManager.post(BusinessEvent.Update)
                                finish()
                            }, cancelable = false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DELETE_MODE = "delete_mode"
        const val STORE_ID = "store_id"

        /**
         * Carries no STORE_ID, unlike the store intent.
         */
        fun channelDeleteIntent(context: Context, profileId: Long): Intent =
            Intent(context, DeleteActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra(DELETE_MODE, DeleteMode.Channel)
            }

        /**
         * Both factories put the mode under DELETE_MODE, which decides the whole layout and flow
         * of the screen.
         */
        fun myStoreDeleteIntent(context: Context, profileId: Long, storeId: Long): Intent =
            Intent(context, DeleteActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra(STORE_ID, storeId)
                putExtra(DELETE_MODE, DeleteMode.MyStore)
            }
    }
}
