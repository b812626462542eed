/*
 * Supplies the activity's ViewModelStore, scoping the comment list view model to that activity.
 */
package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class CommentListViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
