/*
 * Exposes MainViewModel as a read-only delegated property of PlusViewModelReceiver, scoped to the
 * activity's ViewModelStore. The first read picks a factory and creation extras, builds a
 * ViewModelLazy, stores it in the shared Ref, forces it and hands the instance to
 * observeBaseViewModel. Every later read, through this delegate or anything else sharing the Ref,
 * returns the cached instance and skips that registration.
 */
package com.kakao.rocket.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class MainActivityPlusViewModelsDelegate<T, V>(
    private val lazyVM: Ref.ObjectRef<Lazy<MainViewModel>?>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val creationCallback: ((V) -> ViewModel)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, MainViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MainViewModel {
        val lazy = lazyVM.element
        if (lazy != null) {
            return lazy.value
        }
        val factoryProducer = factoryProducer ?: {
            activity.defaultViewModelProviderFactory
        }
        // An explicit extrasProducer wins; the Hilt creation callback is used only when no
        // producer is given.
        val extrasProducer: (() -> CreationExtras)? = extrasProducer ?: creationCallback?.let { {
            activity.defaultViewModelCreationExtras.withCreationCallback(creationCallback)
        } }
        // Falls back to the activity's default extras when no producer is given or it yields none
        return ViewModelLazy(MainViewModel::class, { activity.viewModelStore }, factoryProducer, {
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }).also {
            // Stored before .value is read, so the Ref holds the Lazy even if creation throws.
            lazyVM.element = it
        }.value.apply {
            activity.observeBaseViewModel(this)
        }
    }
}
