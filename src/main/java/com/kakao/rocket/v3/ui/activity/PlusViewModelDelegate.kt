/*
 * Supplies property delegates that fetch a view model from an activity's ViewModelStore through
 * ViewModelLazy, caching the Lazy after the first read. The class handles PlusFriendBaseViewModel
 * types and calls resetDelegator with the activity when it resolves the model. The function
 * handles BaseViewModel types: it can fold a creation callback into the creation extras and
 * registers the model through observeBaseViewModel. Both fall back to the activity's default
 * factory and extras when no producer is given.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PlusViewModelDelegate<T : PlusFriendBaseViewModel>(
    private val activity: PlusFriendBaseActivity,
    private val viewModelClass: KClass<T>,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, T> {
    private var lazyVM: Lazy<T>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): T {
        // Once cached, the model is returned directly, so resetDelegator runs once per delegate
        // instance. A recreated activity gets a new delegate, and because ViewModelLazy returns
        // the model already held in the store, that same model is rebound to the new activity.
        lazyVM?.value?.let { return it }

        val created = ViewModelLazy(
            viewModelClass,
            { activity.viewModelStore },
            factoryProducer ?: { activity.defaultViewModelProviderFactory },
            { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
        )
        lazyVM = created
        // A freshly created view model is bound to the hosting activity
        return created.value.apply { resetDelegator(activity) }
    }
}

/**
 * Same caching as the class, returned as an anonymous delegate for BaseViewModel types.
 */
fun <VM : BaseViewModel> PlusViewModelDelegate(
    viewModelClass: KClass<VM>,
    activity: BaseActivity,
    extrasProducer: (() -> CreationExtras)? = null,
    creationCallback: ((Any?) -> ViewModel)? = null,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> = object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
    private var lazyVM: Lazy<VM>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
        lazyVM?.let { return it.value }

        // Without an explicit extras producer, a creation callback is wrapped into the default extras
        val extras: (() -> CreationExtras)? = extrasProducer ?: creationCallback?.let { callback ->
            { activity.defaultViewModelCreationExtras.withCreationCallback(callback) }
        }
        // With no factory producer, the activity's default factory creates the model.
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
        val viewModel = lazy.value
        // Runs only on the first read, so the activity registers this model once per delegate.
        activity.observeBaseViewModel(viewModel)
        return viewModel
    }
}
