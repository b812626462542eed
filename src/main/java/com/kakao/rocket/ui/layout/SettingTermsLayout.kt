/*
 * Shows the settings entries for terms and related documents. A tap on any entry posts
 * SettingBoxClicked with the tapped view's id and the current user on the default EventBus.
 * Assigning user decides which one of two optional entries is shown, based on cruxIntegrated.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SettingTermsLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.User
import org.greenrobot.eventbus.EventBus
import kotlin.properties.Delegates

@LayoutId(R.layout.setting_terms_layout)
class SettingTermsLayout(activity: Activity?) : AbsLayout<SettingTermsLayoutBinding>(activity!!) {

    /**
     * The observer fires on every assignment but not for the initial null, so until the first set
     * the layout's own visibility applies. Setting null hides all four views.
     */
    var user: User? by Delegates.observable<User?>(null) { _, _, newValue ->
        Views.visibleOrGone(V.llOperationGuide, newValue != null && newValue.cruxIntegrated)
        Views.visibleOrGone(V.vOperationGuide, newValue != null && newValue.cruxIntegrated)
        Views.visibleOrGone(V.llEntrustment, newValue != null && !newValue.cruxIntegrated)
        Views.visibleOrGone(V.vEntrustment, newValue != null && !newValue.cruxIntegrated)
    }

    /**
     * The user is read when the tap happens, not when the listener is created, so the event
     * carries the latest assignment.
     */
    private val listener = View.OnClickListener { view -> EventBus.getDefault().post(SettingBoxClicked(view.id, user)) }

    override fun createViewBinding(content: View): SettingTermsLayoutBinding {
        return SettingTermsLayoutBinding.bind(content)
    }

    init {
        V.llService.setOnClickListener(listener)
        V.llPrivacy.setOnClickListener(listener)
        V.llOperation.setOnClickListener(listener)
        V.llOperationGuide.setOnClickListener(listener)
        V.llAboutUs.setOnClickListener(listener)
        V.llEntrustment.setOnClickListener(listener)
    }


    inner class SettingBoxClicked(val clickedResId: Int, val user: User?)

}
