/*
 * Shows a profile's information screen and turns taps and setting-switch changes into EventBus
 * events instead of acting on them itself. A HomeHeaderLayout is built at construction and placed
 * at the top of the content. setProfile fills the text rows and attaches every click, long-click
 * and switch listener, and setProfileSetup sets the four switches and which setting rows are
 * visible. Turning a switch on posts a SettingSwitchChanged event right away. Turning one off
 * usually asks for confirmation first, and the switch is flipped back if the user declines. A 403
 * HTTP error shows a toast and closes the activity.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.CompoundButton
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.ProfileInfoLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.util.StringUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.profile_info_layout)
class ProfileInfoLayout(activity: Activity) : AbsLayout<ProfileInfoLayoutBinding>(activity) {

    /**
     * Events posted on the default EventBus; the Int fields carry the id of the view that was
     * clicked or toggled.
     */
    class MakeButtonClicked(val profile: Profile)
    class InfoBoxClicked(val clickedResId: Int)
    class InfoBoxLongClicked(val longClickedResId: Int)
    /**
     * Carries the switch's view id, its new state and the string resource to show once the change
     * succeeds.
     */
    class SettingSwitchChanged(
        val changedResId: Int,
        val checked: Boolean,
        val successMessage: Int
    )

    /**
     * When true, a 403 error is reported as handled instead of also being passed to the base
     * class.
     */
    var isCatchException = false
    /**
     * When true, turning the home open-talk switch off is refused with an alert and the switch is
     * turned back on.
     */
    var consultFlag = false

    private val headerLayout: HomeHeaderLayout
    private val infoBoxClickListener = View.OnClickListener { v -> EventBus.getDefault().post(InfoBoxClicked(v.id)) }
    /**
     * Returning true consumes the long press, so no ordinary click event follows it.
     */
    private val infoBoxLongClickListener = View.OnLongClickListener { v ->
        EventBus.getDefault().post(InfoBoxLongClicked(v.id))
        true
    }

    init {
        headerLayout = HomeHeaderLayout(activity, false)
        // Index 0 places the header above every child already in the profile info container.
        v.llProfileInfo.addView(headerLayout.view, 0)
    }

    override fun createViewBinding(content: View): ProfileInfoLayoutBinding {
        return ProfileInfoLayoutBinding.bind(content)
    }

    /**
     * Each branch either posts the event at once or shows a dialog whose confirm action posts it
     * and whose cancel action restores the switch to its previous state.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        val eventBus = EventBus.getDefault()
        when (buttonView.id) {
            R.id.switch_home_open_talk -> {
                if (checked) {
                    eventBus.post(
                        SettingSwitchChanged(
                            buttonView.id,
                            checked,
                            R.string.info_open_home_talk_on_ok
                        )
                    )
                } else if (consultFlag) {
                    showDialog(R.string.info_open_home_talk_off_alert_chat_ing, null, false)
                    v.switchHomeOpenTalk.isChecked = !checked
                } else {
                    showDialog(R.string.info_open_home_talk_off_alert, {
                        eventBus.post(
                            SettingSwitchChanged(
                                buttonView.id,
                                checked,
                                R.string.info_open_home_talk_off_ok
                            )
                        )
                    }, { v.switchHomeOpenTalk.isChecked = !checked }, false)
                }

            }
            R.id.switch_search_talk -> {
                // The country setting row follows the new switch state before the event is
                // decided.
                updateVisibilitySearchCountrySetting(checked)
                // The search-talk row is visible only when talk status is on (see
                // updateVisibilityLayouts), so a toggle while it is hidden posts nothing.
                if (v.rlSearchTalk.visibility == View.VISIBLE) {
                    if (checked) {
                        eventBus.post(
                            SettingSwitchChanged(
                                buttonView.id,
                                checked,
                                R.string.info_open_search_talk_changed
                            )
                        )
                    } else {
                        showDialog(R.string.info_open_search_talk_off_alert, {
                            eventBus.post(
                                SettingSwitchChanged(
                                    buttonView.id,
                                    checked,
                                    R.string.info_open_search_talk_changed
                                )
                            )
                        }, { v.switchSearchTalk.isChecked = !checked }, false)
                    }
                }
            }
            R.id.switch_exposure_talk -> if (checked) {
                eventBus.post(
                    SettingSwitchChanged(
                        buttonView.id,
                        checked,
                        R.string.info_open_exposure_talk_changed
                    )
                )
            } else {
                showDialog(R.string.info_open_exposure_talk_off_alert, {
                    eventBus.post(
                        SettingSwitchChanged(
                            buttonView.id,
                            checked,
                            R.string.info_open_exposure_talk_changed
                        )
                    )
                }, { v.switchExposureTalk.isChecked = !checked }, false)
            }
            R.id.switch_chat_kakao_talk -> if (checked) {
                eventBus.post(
                    SettingSwitchChanged(
                        buttonView.id,
                        checked,
                        R.string.info_open_chat_changed
                    )
                )
            } else {
                showDialog(R.string.info_open_chat_off_alert, {
                    eventBus.post(
                        SettingSwitchChanged(
                            buttonView.id,
                            checked,
                            R.string.info_open_chat_changed
                        )
                    )
                }, { v.switchChatKakaoTalk.isChecked = !checked }, false)
            }
        }

    }

    fun setCategory(category: String?) {
        v.tvCategory.text = category
    }

    fun setHomeUrl(homeUrl: String?) {
        v.tvHomeUrl.text = homeUrl
    }

    fun setPlusFriendName(plusFriendName: String?) {
        v.tvName.text = plusFriendName
    }

    /**
     * Listeners are attached here, so any change to a switch after this call, including the
     * isChecked writes in setProfileSetup, goes through onCheckedChanged.
     */
    fun setProfile(profile: Profile) {
        headerLayout.setData(profile, HomeHeaderLayout.From.ProfileInfo)
        setPlusFriendName(profile.name)
        setSearchId(profile.searchId)
        setHomeUrl(profile.permalink)
        setStatusMessage(profile.statusMessage)
        setAdditionInfo(isAdditionInfo(profile))

        v.llNameBox.setOnClickListener(infoBoxClickListener)
        v.llSearchIdBox.setOnClickListener(infoBoxClickListener)
        v.llHomeUrlBox.setOnClickListener(infoBoxClickListener)
        v.llStatusMsgBox.setOnClickListener(infoBoxClickListener)
        v.llCategoryBox.setOnClickListener(infoBoxClickListener)
        v.llAdditionInfoBox.setOnClickListener(infoBoxClickListener)
        v.llSearchTalkCountySetting.setOnClickListener(infoBoxClickListener)
        v.llExposureTalkCountySetting.setOnClickListener(infoBoxClickListener)

        // Only the search id and home URL rows respond to long presses.
        v.llSearchIdBox.setOnLongClickListener(infoBoxLongClickListener)
        v.llHomeUrlBox.setOnLongClickListener(infoBoxLongClickListener)

        v.switchHomeOpenTalk.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                buttonView,
                isChecked
            )
        }
        v.switchSearchTalk.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                buttonView,
                isChecked
            )
        }
        v.switchExposureTalk.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                buttonView,
                isChecked
            )
        }
        v.switchChatKakaoTalk.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                buttonView,
                isChecked
            )
        }
    }

    fun setProfileSetup(profileSetup: ProfileSetup) {
        // Writes false into the caller's object before any switch is set.
        profileSetup.storyVisible = false
        v.switchHomeOpenTalk.isChecked = profileSetup.talkStatus
        // The description uses the on or off string to match the switch state; the chat switch
        // gets no description.
        v.switchHomeOpenTalk.contentDescription = activity.getString(if (profileSetup.talkStatus) R.string.info_desc_kakaotalk_on else R.string.info_desc_kakaotalk_off)

        updateVisibilityLayouts(profileSetup.talkStatus, profileSetup.storyStatus)
        v.switchSearchTalk.isChecked = profileSetup.talkSearchable
        v.switchSearchTalk.contentDescription = activity.getString(if (profileSetup.talkSearchable) R.string.info_desc_kakaotalk_on else R.string.info_desc_kakaotalk_off)

        // The country setting row shows only when talk status and searchable are both true, for
        // example true and false leaves it gone.
        updateVisibilitySearchCountrySetting(profileSetup.talkStatus and profileSetup.talkSearchable)
        v.switchExposureTalk.isChecked = profileSetup.talkVisible
        v.switchExposureTalk.contentDescription = activity.getString(if (profileSetup.talkVisible) R.string.info_desc_kakaotalk_on else R.string.info_desc_kakaotalk_off)

        v.switchChatKakaoTalk.isChecked = profileSetup.chatOpenFlag
    }

    fun setSearchId(searchId: String?) {
        // A null id leaves the previous text in place; "abc" is shown as "@abc".
        searchId?.let {
            v.tvSearchableId.text = "@$it"
        }
    }

    fun setStatusMessage(message: String?) {
        var msg = message
        if (msg != null) {
            // Messages longer than 18 characters go through StringUtils.truncate with limit 18 and
            // ".." as the suffix; a message of exactly 18 characters is kept whole.
            if (msg.length > 18) {
                msg = StringUtils.truncate(msg, 18, "..")
            }
        } else {
            msg = null
        }
        // A null message clears the text.
        v.tvStatusMsg.text = if (msg != null) msg else ""
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        return super.onCreateOptionsMenu(menu, inflater)
    }

    override fun processApiException(
        exception: ApiException?,
        violationTypes: Array<ViolationType>?
    ): Boolean {
        // Only an HTTP error with code 403 is handled here; every other kind and code goes
        // straight to the base class.
        if (exception != null) {
            when (exception.kind) {
                ApiException.Kind.HTTP -> when (exception.httpErrorCode) {
                    403 -> {
                        showToast(R.string.error_message_for_403)
                        // The activity is finished even when isCatchException is false, and in
                        // that case the base class still processes the same exception.
                        activity.finish()
                        if (isCatchException) {
                            return true
                        }
                    }
                }
                else -> {}
            }
        }
        return super.processApiException(exception, violationTypes)

    }

    private fun setAdditionInfo(isAdditionInfo: Boolean) {
        if (isAdditionInfo) {
            v.tvAdditionInfo.setText(R.string.info_additional_info_exist)
        } else {
            v.tvAdditionInfo.setText(R.string.info_additional_info_not_exist)
        }
    }

    private fun updateVisibilityLayouts(isTalkStatus: Boolean, isStoryStatus: Boolean) {

        // The exposure-talk row is hidden when talk status is off and never made visible here; the
        // chat subtitle and chat rows are hidden in both cases.
        if (isTalkStatus) {
            Views.visible(v.rlSearchTalk)
            Views.gone(v.rlSubTitleChat)
            Views.gone(v.rlChat)
        } else {
            Views.gone(v.rlSearchTalk)
            Views.gone(v.rlExposureTalk)
            Views.gone(v.rlSubTitleChat)
            Views.gone(v.rlChat)
        }

    }

    private fun updateVisibilitySearchCountrySetting(visibility: Boolean) {
        Views.visibleOrGone(v.llSearchTalkCountySetting, visibility)
    }

    /**
     * True when any of the six contact and address values is non-null and non-empty, for example a
     * profile with only an email set; a null address counts as two missing values.
     */
    private fun isAdditionInfo(profile: Profile): Boolean {
        val list = listOf(
            profile.siteUrl,
            profile.phone,
            profile.email,
            profile.csInfo,
            profile.address?.address,
            profile.address?.zipCode
        )

        return list.any { !it.isNullOrEmpty() }
    }
}
