/*
 * Produces creation extras for a Hilt-assisted view model: on each call it takes the activity's
 * default extras and attaches the creation callback through Hilt's withCreationCallback.
 */
package com.kakao.rocket.post.ui

import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback

internal class CommentListViewModelCreationExtrasProducer<V : BaseViewModel>(
    private val activity: BaseActivity,
    private val creationCallback: (V) -> V
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val defaultExtras = activity.defaultViewModelCreationExtras
        return defaultExtras.withCreationCallback(creationCallback)
    }
}
