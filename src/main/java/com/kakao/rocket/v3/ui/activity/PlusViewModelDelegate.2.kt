package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel

import dagger.hilt.android.lifecycle.withCreationCallback

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PlusViewModelDelegate<VM : BaseViewModel>(
    private val viewModelClass: KClass<VM>,
    private val activity: BaseActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val creationCallback: ((Any?) -> ViewModel)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, VM> {
    private var lazyVM: Lazy<VM>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
        // Reuse the cached lazy so the ViewModel is resolved and passed to observeBaseViewModel
        // only on first access.
        lazyVM?.let { return it.value }

        // Without an explicit extras producer, a creation callback is wrapped into the default extras
        val extras: (() -> CreationExtras)? = extrasProducer ?: creationCallback?.let { callback ->
            { activity.defaultViewModelCreationExtras.withCreationCallback(callback) }
        }
        // Falls back to the activity's default factory when none is given.
        val factoryPromise = factoryProducer ?: {
            activity.defaultViewModelProviderFactory
        }
        val lazy = ViewModelLazy(
            viewModelClass,
            { activity.viewModelStore },
            factoryPromise,
            { extras?.invoke() ?: activity.defaultViewModelCreationExtras }
        )
        lazyVM = lazy
        // Read eagerly so the instance exists before observeBaseViewModel registers it.
        val viewModel = lazy.value
        activity.observeBaseViewModel(viewModel)
        return viewModel
    }
}
