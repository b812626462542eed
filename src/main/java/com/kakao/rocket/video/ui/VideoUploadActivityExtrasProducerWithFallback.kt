/*
 * Supplies ViewModel creation extras from the wrapped producer, and falls back to the activity's
 * defaults when no producer was given.
 */
package com.kakao.rocket.video.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class VideoUploadActivityExtrasProducerWithFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelsActivity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        return if (producer != null) {
            val creationExtras = producer.invoke()
            // This check also falls back to the defaults when the producer returns null, even
            // though its type is non-null.
            if (creationExtras != null) {
                creationExtras
            } else {
                this.viewModelsActivity.defaultViewModelCreationExtras
            }
        } else {
            this.viewModelsActivity.defaultViewModelCreationExtras
        }
    }
}
