/*
 * Fills the home screen header from a Profile: image, name with badge, friend count, status
 * message and the count of unpublished posts. Taps on the management button, the profile image and
 * the unpublished count are not handled here but posted as event objects on the default EventBus.
 * setData also posts the image change for the home tab. setupViews runs once at construction with
 * a placeholder image, and bind or setData must then be called with a profile to replace it.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.HomeHeaderBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Profile
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.model.VerificationType
import com.kakao.rocket.ui.activity.MainActivity
import java.text.DecimalFormat
import com.squareup.phrase.Phrase
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.home_header)
class HomeHeaderLayout(activity: Activity, private val useManagementBtn: Boolean = true)
        : AbsLayout<HomeHeaderBinding>(activity) {

    private var from: From? = null
    private val unpublishedPostCount: TextView = v.root.findViewById(R.id.tv_unpublished_post_count)
    enum class From { Home, ProfileInfo }

    override fun createViewBinding(content: View): HomeHeaderBinding = HomeHeaderBinding.bind(content)

    init {
        setupViews()
    }

    private fun setProfileName(name: String, type: VerificationType?) {
        // Spaces become no-break spaces, so a long name wraps as one unit instead of breaking
        // between words. The badge shows for any non-null verification type.
        v.profileName.text = name.replace(" ", "\u00A0")
        Views.visibleOrGone(v.ivProfileBadge, type != null)
    }

    private fun setupViews() {
        Glide.with(context).load(R.drawable.imgs_ch_create_profile)
                .into(v.profileImage)
        Views.visibleOrGone(v.btnManagement, useManagementBtn)
        disposable.add(RxView.clicks(v.btnManagement)
                .subscribe {
                    EventBus.getDefault().post(ManagementButtonClicked())
                })
        unpublishedPostCount.setOnClickListener { EventBus.getDefault().post(UnpublishedPostCountClicked()) }
    }

    fun bind(profile: Profile) {
        setData(profile, From.Home)
    }

    fun setData(profile: Profile, from: From) {
        this.from = from
        val profileImage = profile.profileImage
        // With a usable image URL, the header loads it and passes the thumbnail URL to the home
        // tab. Otherwise it loads the default image and posts an empty string instead.
        if (profileImage?.properImageUrl != null) {
            Glide.with(context).load(profileImage.properImageUrl)
                    .dontAnimate()
                    .into(v.profileImage)

            EventBus.getDefault().post(MainActivity.HomeTabProfileImageChangeEvent(profile.profileImage!!.thumbUrl!!))
        } else {
            Glide.with(context).load(R.drawable.img_basic_profileimage)
                    .dontAnimate()
                    .into(v.profileImage)

            EventBus.getDefault().post(MainActivity.HomeTabProfileImageChangeEvent(""))
        }

        setProfileName(profile.name, profile.verificationType)
        // The count is grouped by thousands before it goes into the template, so 1234567 is shown
        // as 1,234,567.
        v.friendsCount.text = Phrase.from(context, R.string.home_header_talk_friends_count)
                .put("num", DecimalFormat("#,###,###").format(profile.friendCount))
                .format()

        (v.clProfile.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = 0
            // Assigning the params back is what makes the zeroed margin take effect on the next
            // layout.
            v.clProfile.layoutParams = this
        }

        val statusMessage = profile.statusMessage
        // The message is hidden when it is null or empty; the shown text comes from
        // statusMessageAsEllipsize, not from the raw message.
        Views.visibleOrGone(v.profileStatusMessage, !(statusMessage ?: "").isEmpty())

        v.profileStatusMessage.text = profile.statusMessageAsEllipsize()
        with(PreferenceAccessor.userSettingPreference) {
            // The stored name is updated only when this profile is the last visited one, which
            // keeps that stored name in step with the profile's current name.
            if (profile.id == lastVisitedPlusfriendId) {
                lastVisitedPlusfriendName = profile.name
            }
        }
        // The listener is set again on every call, so the event carries the from value of the
        // latest setData call.
        v.profileImage.setOnClickListener { EventBus.getDefault().post(ProfileImageClicked(from)) }
    }

    /**
     * The divider under the header shows only above posts.
     */
    fun setEmptyPosts(isEmpty: Boolean) {
        Views.visibleOrGone(v.vDividerBottom, !isEmpty)
    }

    /**
     * Shows the profile's draft and scheduled posts together; hidden when there are none.
     */
    fun setUnpublishedPostCountView(profile: Profile) {
        // For example, 2 drafts and 1 scheduled post give a text with 3, while 0 plus 0 hides the
        // view.
        val count = profile.draftPostCount + profile.scheduledPostCount
        unpublishedPostCount.text = Phrase.from(context, R.string.home_header_unpublished_post_count)
                .put("num", count)
                .format()
        Views.visibleOrGone(unpublishedPostCount, count > 0)
    }

    class ProfileImageClicked(val from: From)

    class ManagementButtonClicked

    /**
     * Posted when the last row of the home list comes into view, to load the next page.
     */
    class LastItemVisibleForMoreEvent

    class UnpublishedPostCountClicked
}
