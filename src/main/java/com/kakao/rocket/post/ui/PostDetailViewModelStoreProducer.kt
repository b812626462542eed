/*
 * Returns the activity's ViewModelStore, so the post detail view model is scoped to that activity.
 */
package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PostDetailViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
