/*
 * Supplies the activity's default CreationExtras with a Hilt creation callback attached, so that a
 * Hilt assisted factory builds the view model through the given callback.
 */
package com.kakao.rocket.feature.mystore.review.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.lifecycle.withCreationCallback

internal class CreationExtrasProvider(
    private val activity: BaseActivity,
    private val creationCallback: (CreationExtras) -> ViewModel,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras.withCreationCallback(creationCallback)
    }
}
