package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class PostDetailViewModelExtrasFallback(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer2 = extrasProducer
        // A missing producer, or a producer returning null, falls back to the activity's default
        // creation extras.
        val factoryPromise2 = if (extrasProducer2 != null) extrasProducer2() else null
        val extrasProducer1 = factoryPromise2
        return extrasProducer1 ?: activity.defaultViewModelCreationExtras
    }
}
