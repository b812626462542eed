/*
 * Provides a property delegate that gets an UploadedVideoViewModel from the activity's view model
 * store and caches the Lazy in a shared reference cell, so later reads skip creation. On the first
 * read it picks the creation extras and the factory, builds a ViewModelLazy, stores it, forces it,
 * and passes the instance to the activity's observeBaseViewModel.
 */
package com.kakao.rocket.video.ui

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

// Creates the view model on first access and registers it with the activity.
internal class PlusViewModelsDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<UploadedVideoViewModel>?>,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val creationCallback: ((Any) -> BaseViewModel)? = null,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, UploadedVideoViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): UploadedVideoViewModel {
        // Once lazyVM.element is set, reads return the cached value straight away, so
        // observeBaseViewModel runs only on the first read through this cell.
        return lazyVM.element?.value
            ?: run {
                val crb = creationCallback?.let { callback ->
                    { activity.defaultViewModelCreationExtras.withCreationCallback(callback) }
                }
                // An explicit extrasProducer takes priority over the creation-callback extras;
                // when both are null, ep is null and the lambda below falls back to the activity's
                // default extras.
                val ep = extrasProducer ?: crb
                val factoryPromise =
                    factoryProducer ?: {
                        activity.defaultViewModelProviderFactory
                    }
                val lazy: Lazy<UploadedVideoViewModel> = ViewModelLazy(
                    UploadedVideoViewModel::class,
                    { activity.viewModelStore },
                    factoryPromise
                ) {
                    ep?.invoke() ?: activity.defaultViewModelCreationExtras
                }
                lazyVM.element = lazy
                val vmObj = lazy.value
                activity.observeBaseViewModel(vmObj)
                vmObj
            }
    }
}
