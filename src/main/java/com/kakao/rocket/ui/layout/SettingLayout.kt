/*
 * Wires up the settings screen so that every settings row posts an InfoBoxClicked event with its
 * view id, and other code decides what each tap does. bind fills the version row and its spoken
 * description. setIsNoticeMark shows or hides the notice marker. Selecting home (up) logs a
 * tracker event and goes back.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.MenuItem
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SettingLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.tracker.SettingBackClickEvent
import com.kakao.rocket.tracker.Tracker
import com.squareup.phrase.Phrase
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.setting_layout)
class SettingLayout: AbsLayout<SettingLayoutBinding> {

    class InfoBoxClicked(val clickedResId: Int)

    class NoticeSeen

    /**
     * One listener is shared by all rows, so receivers tell them apart by the clicked view id.
     */
    private val listener = View.OnClickListener { v -> EventBus.getDefault().post(InfoBoxClicked(v.id)) }

    constructor(activity: Activity) : super(activity) {
        v.llMyAccountBox.setOnClickListener(listener)

        v.llManagerInvitationListBox.setOnClickListener(listener)
        v.llNotificationSettings.setOnClickListener(listener)
        v.llNoticeBox.setOnClickListener(listener)
        v.llCustomerCenterBox.setOnClickListener(listener)
        v.llTermsBox.setOnClickListener(listener)
        v.llLicenseInfoBox.setOnClickListener(listener)
        v.llVersionInfoBox.setOnClickListener(listener)
        v.llLogoutBox.setOnClickListener(listener)
        v.llDevelopMenu.setOnClickListener(listener)
    }

    override fun createViewBinding(content: View): SettingLayoutBinding {
        return SettingLayoutBinding.bind(content)
    }

    fun bind(version: String?) {
        v.tvVersionInfo.text = version
        // The version text is put into the "version_name" placeholder of the description string. A
        // null version is passed to the formatter as an empty string.
        v.llVersionInfoBox.setContentDescription(Phrase.from(activity, R.string.setting_desc_version_info).put("version_name", version.orEmpty()).format().toString())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    Tracker.track(SettingBackClickEvent)
                    // Returning true marks the item as handled, so the base class never sees the
                    // home press.
                    activity.onBackPressed()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setIsNoticeMark(isNoticeMark: Boolean) {
        // Invisible rather than gone keeps the marker's space, so the notice row does not shift
        // when the mark toggles.
        Views.visibleOrInvisible(v.noticeMark, isNoticeMark)
    }
}
