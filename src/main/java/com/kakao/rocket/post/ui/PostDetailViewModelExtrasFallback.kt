/*
 * Returns the optional producer's extras, falling back to the activity's default creation extras
 * when the producer is absent or yields null.
 */
package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class PostDetailViewModelExtrasFallback(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = if (extrasProducer != null) extrasProducer() else null
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
