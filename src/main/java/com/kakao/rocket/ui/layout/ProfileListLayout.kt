/*
 * Hosts the profile list screen, with IntroFragment placed in its fragment container as soon as
 * the layout is built. When the home (up) item is selected, a tracker event is logged and the base
 * class still handles the item.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.MenuItem
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ProfileListLayoutBinding
import com.kakao.rocket.tracker.MyChannelListPermissionRequestAcceptClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.IntroFragment

@LayoutId(R.layout.profile_list_layout)
class ProfileListLayout(activity: Activity): AbsLayout<ProfileListLayoutBinding>(activity) {

    init {
        // Replace removes whatever fragment is already in the container, and commit schedules the
        // change rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.fragment, IntroFragment()).commit()
    }

    override fun createViewBinding(content: View): ProfileListLayoutBinding {
        return ProfileListLayoutBinding.bind(content)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> Tracker.track(MyChannelListPermissionRequestAcceptClickEvent)
            }
        }
        // The tracker call does not consume the item, so the base class decides the return value.
        return super.onOptionsItemSelected(item)
    }
}
