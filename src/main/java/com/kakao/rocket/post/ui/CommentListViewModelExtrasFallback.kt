/*
 * Returns the extras from the given producer when that producer exists and returns non-null, and
 * otherwise the activity's default view model creation extras.
 */
package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CommentListViewModelExtrasFallback(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.let { extrasProducer.invoke() }
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
