/*
 * Property delegate that fetches the ChatOperationTimeSettingViewModel from the activity hosting a
 * ViewGroup on first read, then caches it in this delegate instance.
 */
package com.kakao.rocket.widget

import android.view.ViewGroup
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelDelegate : ReadOnlyProperty<ViewGroup, ChatOperationTimeSettingViewModel> {

    private var viewModel: ChatOperationTimeSettingViewModel? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ChatOperationTimeSettingViewModel {
        return viewModel ?: createViewModel(thisRef).also {
            viewModel = it
        }
    }

    private fun createViewModel(thisRef: ViewGroup): ChatOperationTimeSettingViewModel {
        // Both casts assume the view's context is a PlusFriendBaseActivity holding this view model
        // type; otherwise the first read throws ClassCastException.
        return (thisRef.context as PlusFriendBaseActivity).viewModel as ChatOperationTimeSettingViewModel
    }
}
