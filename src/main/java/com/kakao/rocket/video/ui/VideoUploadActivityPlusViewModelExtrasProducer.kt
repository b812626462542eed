/*
 * Produces the activity's default creation extras with a Hilt creation callback attached, so an
 * assisted factory can build the ViewModel from that callback.
 */
package com.kakao.rocket.video.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.lifecycle.withCreationCallback

internal class VideoUploadActivityPlusViewModelExtrasProducer(
    private val activity: BaseActivity,
    private val creationCallback: (Any?) -> ViewModel
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras.withCreationCallback(creationCallback)
    }
}
