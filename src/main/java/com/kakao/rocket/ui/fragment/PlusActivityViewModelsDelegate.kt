/*
 * Supplies property delegates that fetch view models from the hosting activity's ViewModelStore,
 * so fragments of one activity share an instance. Unless producers are passed, they use the
 * activity's default factory and creation extras. The class caches its result in a field, while
 * the two factory functions keep the Lazy in a caller-supplied Ref.ObjectRef, so delegates handed
 * the same ref reuse one instance. On the first lookup each path links the new view model to the
 * host, through resetDelegator for a PlusFriendBaseActivity or observeBaseViewModel for a
 * BaseActivity. Each path requests a fixed class and casts it unchecked to the declared type.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusActivityViewModelsDelegate<T : PlusFriendBaseFragment, V : PlusFriendBaseViewModel>(
    private val thisPlusActivityViewModels: T,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, V> {

    /**
     * Set on the first read; later reads return it without consulting the activity again.
     */
    private var cached: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): V {
        val localCached = cached
        if (localCached != null) {
            return localCached
        }
        // Reading value below makes the activity store create or return a MessageListViewModel,
        // whatever V is.
        val viewModel = thisPlusActivityViewModels.createViewModelLazy(
            viewModelClass = MessageListViewModel::class,
            storeProducer = {
                thisPlusActivityViewModels.requireActivity().viewModelStore
            },
            factoryProducer = factoryProducer ?: {
                thisPlusActivityViewModels.requireActivity().defaultViewModelProviderFactory
            },
            extrasProducer = {
                extrasProducer?.invoke() ?: thisPlusActivityViewModels.requireActivity().defaultViewModelCreationExtras
            }
        )
        this.cached = viewModel.value as V
        // The view model shares the hosting activity's delegator when available
        (thisPlusActivityViewModels.activity as? PlusFriendBaseActivity)?.let {
            // Skipped when the fragment is detached (activity is null) or the host is not a
            // PlusFriendBaseActivity; the link is made only on the first read.
            viewModel.value.resetDelegator(it)
        }
        return viewModel.value as V
    }
}

/**
 * Because the Lazy lives in lazyVM rather than in the delegate, every delegate sharing that ref
 * resolves to the MessageViewModel stored by whichever read first.
 */
fun <T : PlusFriendBaseViewModel> PlusActivityViewModelsDelegate(
    lazyVM: Ref.ObjectRef<Lazy<PlusFriendBaseViewModel>?>,
    fragment: PlusFriendBaseFragment,
    extrasProducer: (() -> CreationExtras)? = null,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, T> = object : ReadOnlyProperty<PlusViewModelReceiver, T> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): T {
        // This is not thread safe.
        val lazyObject = lazyVM.element
        if (lazyObject != null) {
            val cached = lazyObject.value as T?
            if (cached != null) {
                return cached
            }
        }
        val returns = fragment.createViewModelLazy(
            MessageViewModel::class,
            { fragment.requireActivity().viewModelStore },
            { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
            factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory }
        ).apply {
            // The ref is filled before value is read, so it holds the Lazy even while the view
            // model is being created.
            lazyVM.element = this
        }.value as T
        (fragment.activity as? PlusFriendBaseActivity)?.run { returns.resetDelegator(this) }
        return returns
    }
}

// Activity-scoped MainViewModel; the hosting BaseActivity observes it once it is created.
fun <T : PlusViewModelReceiver, V : BaseViewModel> PlusActivityViewModelsDelegate(
    lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>?>,
    fragment: BaseFragment,
    extrasProducer: (() -> CreationExtras)? = null,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): ReadOnlyProperty<T, V> = object : ReadOnlyProperty<T, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A stored Lazy is returned without calling observeBaseViewModel again, so the activity
        // observes the view model once per ref.
        val existingVM = lazyVM.element

        if (existingVM != null) {
            return existingVM.value as V
        }

        val viewModelClass = MainViewModel::class
        val store = {
            fragment.requireActivity().viewModelStore
        }

        val defaultExtras = {
            extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

        val defaultFactory = {
            factoryProducer?.invoke() ?: fragment.requireActivity().defaultViewModelProviderFactory
        }

        // The ref is filled and the activity starts observing before the cast; it.value forces
        // creation of the MainViewModel in the activity store.
        return fragment.createViewModelLazy(viewModelClass, store, defaultExtras, defaultFactory).also {
            lazyVM.element = it
            (fragment.activity as? BaseActivity)?.observeBaseViewModel(it.value)
        }.value as V
    }
}
