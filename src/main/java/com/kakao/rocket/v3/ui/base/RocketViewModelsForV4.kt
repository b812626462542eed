/*
 * Supplies read-only property delegates that fetch a BaseViewModel from a chosen ViewModelStore
 * (the fragment itself, its parent fragment or the activity) and hand it to
 * observeFragmentViewModel or observeBaseViewModel on a BaseFragment or BaseActivity. Each
 * delegate keeps a Lazy in a local var captured by the returned object. The first getValue builds
 * that Lazy from store, extras and factory producers, then registers the instance. Later reads
 * return the cached value without registering again. Nothing is resolved until the first read, so
 * requireParentFragment or requireActivity inside the producers throw if the property is read
 * before the fragment is attached or nested.
 */
package com.kakao.rocket.v3.ui.base

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Scopes the ViewModel to ownerProducer's store, which is this fragment by default, and always
 * registers it on this fragment. Extras come from the owner if it implements
 * HasDefaultViewModelProviderFactory, else CreationExtras.Empty; the factory comes from
 * factoryProducer, then the owner, then this fragment.
 */
inline fun <reified VM : BaseViewModel> BaseFragment.plusViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            // The owner is resolved once and shared, so the store, extras and factory lambdas all
            // read the same owner even though createViewModelLazy calls them separately.
            val ownerProducerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
            vm = this@plusViewModels.createViewModelLazy(
                VM::class,
                { ownerProducerLazy.value.viewModelStore },
                { (ownerProducerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
                factoryProducer ?: {
                    (ownerProducerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this@plusViewModels.defaultViewModelProviderFactory
                }
            )
            return vm!!.value.also {
                this@plusViewModels.observeFragmentViewModel(it)
            }
        }
    }
}

/**
 * Scopes the ViewModel to the parent fragment's store, so sibling children that use this delegate
 * share one instance.
 */
inline fun <reified VM : BaseViewModel> BaseFragment.plusParentViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            val parentFragmentLazy = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
            vm = this@plusParentViewModels.createViewModelLazy(
                VM::class,
                { parentFragmentLazy.value.viewModelStore },
                {
                    // Precedence: a non-null extrasProducer result wins, then the parent's default
                    // extras, then Empty. For example, with no extrasProducer and a parent
                    // fragment, the parent's default extras are used.
                    extrasProducer?.invoke()
                        ?: (parentFragmentLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
                },
                factoryProducer ?: {
                    (parentFragmentLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: this@plusParentViewModels.defaultViewModelProviderFactory
                }
            )

            // Registration goes to the parent only when it is a BaseFragment; otherwise the
            // ViewModel is returned without any observer being attached.
            return vm!!.value.also { viewModel ->
                requireParentFragment().let { parent ->
                    (parent as? BaseFragment)?.observeFragmentViewModel(viewModel)
                }
            }
        }
    }
}

/**
 * ownerProducer picks only the store, extras and default factory. Registration below always
 * targets requireParentFragment(), even when ownerProducer is overridden.
 */
inline fun <reified VM : BaseViewModel> BaseBottomSheetDialogFragment.plusParentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            val ownerProducerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
            vm = this@plusParentViewModels.createViewModelLazy(
                VM::class,
                { ownerProducerLazy.value.viewModelStore },
                { (ownerProducerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
                factoryProducer ?: {
                    (ownerProducerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this@plusParentViewModels.defaultViewModelProviderFactory
                }
            )
            return vm!!.value.also { viewModel ->
                requireParentFragment().let { parent ->
                    (parent as? BaseFragment)?.observeFragmentViewModel(viewModel)
                }
            }
        }
    }
}

/**
 * Activity-scoped variant built directly on the activity's own store. Extras are taken from
 * extrasProducer first, then from the default extras carrying creationCallback, then from the
 * plain default extras.
 */
inline fun <reified VM : BaseViewModel, VMF> BaseActivity._plusViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline creationCallback: ((VMF) -> VM)?
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            // No owner lazy is needed here: the activity itself supplies the store, factory and
            // extras.
            vm = ViewModelLazy(
                VM::class,
                storeProducer = { viewModelStore },
                factoryProducer = factoryProducer ?: { defaultViewModelProviderFactory },
                extrasProducer = extrasProducer ?: creationCallback?.let {
                    {
                        // withCreationCallback stores the callback in the extras so Hilt's factory
                        // can call it with the assisted factory of type VMF to build VM.
                        defaultViewModelCreationExtras.withCreationCallback(it)
                    }
                } ?: { defaultViewModelCreationExtras }
            )

            return vm!!.value.also {
                this@_plusViewModels.observeBaseViewModel(it)
            }
        }
    }
}

/**
 * Public entry for ViewModels that need a Hilt creation callback; it only forwards to
 * _plusViewModels.
 */
inline fun <reified VM : BaseViewModel, VMF> BaseActivity.plusViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline creationCallback: ((VMF) -> VM)?
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    return _plusViewModels(extrasProducer, factoryProducer, creationCallback)
}

inline fun <reified VM : BaseViewModel> BaseActivity.plusViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    // With no callback, VMF is fixed to Nothing and null is passed, so the extras fall through to
    // extrasProducer or the activity's defaults.
    return _plusViewModels<VM, Nothing>(extrasProducer, factoryProducer, null)
}

/**
 * Gives a fragment the activity-scoped instance, shared with the activity and every other fragment
 * that asks for the same VM type. extrasProducer overrides the activity's default extras when set.
 */
inline fun <reified VM : BaseViewModel> BaseFragment.plusActivityViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            vm = this@plusActivityViewModels.createViewModelLazy(
                VM::class,
                { requireActivity().viewModelStore },
                { extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras },
                factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
            )

            // Uses the nullable activity property, so a detached fragment or a non-BaseActivity
            // host skips registration instead of throwing.
            return vm!!.value.also { viewModel ->
                (activity as? BaseActivity)?.observeBaseViewModel(viewModel)
            }
        }
    }
}

/**
 * Same lookup and registration as the BaseFragment activity variant, applied to a
 * BaseBottomSheetDialogFragment.
 */
inline fun <reified VM : BaseViewModel> BaseBottomSheetDialogFragment.plusActivityViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var vm: Lazy<VM>? = null

    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            if (vm != null) return vm!!.value

            vm = this@plusActivityViewModels.createViewModelLazy(
                VM::class,
                { requireActivity().viewModelStore },
                { extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras },
                factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
            )

            // Registers on the hosting activity only when it is a BaseActivity. The dialog
            // fragment itself never receives the ViewModel for observation.
            return vm!!.value.also { viewModel ->
                (activity as? BaseActivity)?.observeBaseViewModel(viewModel)
            }
        }
    }
}
