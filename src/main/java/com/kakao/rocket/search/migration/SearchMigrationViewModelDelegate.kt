/*
 * Provides a read-only property delegate that lazily gets a SearchMigrationViewModel from the
 * given activity's ViewModelStore. The Lazy it creates is stored in the shared Ref, and each later
 * read returns the cached instance. When no producers are passed, the activity's default factory
 * and default creation extras are used.
 */
package com.kakao.rocket.search.migration

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SearchMigrationViewModelDelegate<T : PlusViewModelReceiver, V : PlusFriendBaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<Any?>?>,
    private val plusViewModels: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<T, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // Cached path: once the stored Lazy yields a non-null value, it is returned as is and no
        // further setup is done.
        val lazyRef = lazyVM.element
        if (lazyRef != null) {
            val value = lazyRef.value
            if (value != null) {
                return value as V
            }
        }

        // A null factoryProducer falls back to the activity's default factory, which is read only
        // when the Lazy is first resolved.
        val factoryPromise = factoryProducer ?: {
            plusViewModels.defaultViewModelProviderFactory
        }

        // The class is fixed to SearchMigrationViewModel whatever V is, so V must be a type that
        // this instance can be cast to at the return.
        val lazyValue = ViewModelLazy(
            viewModelClass = SearchMigrationViewModel::class,
            storeProducer = { plusViewModels.viewModelStore },
            factoryProducer = factoryPromise,
            extrasProducer = {
                extrasProducer?.invoke() ?: plusViewModels.defaultViewModelCreationExtras
            }
        )
        // The Lazy is stored before it is resolved, so every later getValue takes the cached path.
        lazyVM.element = lazyValue
        // Reading the value creates the view model or reuses the one in the store. resetDelegator
        // with the activity runs only on this uncached path.
        val instance = lazyValue.value
        (instance as PlusFriendBaseViewModel).resetDelegator(plusViewModels)
        return instance as V
    }
}
