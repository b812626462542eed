/*
 * Process-wide ViewModelStoreOwner whose store is created on first access; clear drops every view
 * model held in it.
 */
package com.kakao.shortform.store

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal object ViewModelStorage : ViewModelStoreOwner {

    private val viewModelStoreLazy = lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore get() = viewModelStoreLazy.value

    fun clear() {
        viewModelStore.clear()
    }
}
