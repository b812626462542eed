/*
 * Supplies a MyStoreReviewViewModel as a read-only delegated property, scoped to the activity's
 * ViewModelStore. The first getValue builds a ViewModelLazy, stores it in the shared lazyVM
 * reference, forces creation and registers the model with the activity. Later reads return the
 * stored instance.
 */
package com.kakao.rocket.feature.mystore.review.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class MyStoreReviewActivityViewModelDelegate<T : PlusViewModelReceiver, V : BaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<V>?>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val creationCallback: ((Any?) -> ViewModel)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // Once the shared reference holds a lazy, this returns early, so only the call that built
        // the lazy asks the activity to observe the model.
        lazyVM.element?.value?.let { return it }

        // Without an explicit extras producer, the creation callback is attached to the default extras
        val extras: (() -> CreationExtras)? = extrasProducer ?: creationCallback?.let { callback ->
            { activity.defaultViewModelCreationExtras.withCreationCallback(callback) }
        }

        // The model class is always MyStoreReviewViewModel whatever V is, so the lazy and its
        // value are cast to V below.
        val result = ViewModelLazy(
            MyStoreReviewViewModel::class,
            { activity.viewModelStore },
            factoryProducer ?: MyStoreReviewActivityFactoryProducer(
                activity
            ),
            { extras?.invoke() ?: activity.defaultViewModelCreationExtras }
        )

        @Suppress("UNCHECKED_CAST")
        lazyVM.element = result as Lazy<V>

        // Reading value creates the ViewModel, or fetches it from the store, before the activity
        // observes it.
        val value = result.value
        activity.observeBaseViewModel(value)
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
