/*
 * Supplies CreationExtras for a view model lookup: it uses whatever the optional producer returns
 * and falls back to the activity's default extras when the producer is absent or returns null.
 */
package com.kakao.rocket.feature.mystore.review.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()

        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
