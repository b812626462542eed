/*
 * On each call, supplies the activity's default creation extras with a Hilt creation callback
 * attached, so an assisted-injection view model factory receives it.
 */
package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.lifecycle.withCreationCallback

class ViewModelCreationExtrasProvider(
    private val activity: BaseActivity,
    // Accepts a creation callback for any assisted factory type.
    private val creationCallback: (Nothing) -> ViewModel,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras.withCreationCallback(creationCallback)
    }
}
