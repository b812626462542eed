/*
 * Provides property delegates that hand a PlusFriendBaseViewModel to activities, fragments and
 * bottom sheets. Each delegate builds an AndroidX view-model Lazy on first read, scoped to the
 * receiver itself, its host activity or its parent fragment. It then calls resetDelegator on the
 * model with a suitable screen. Later reads return the cached model without calling resetDelegator
 * again, so that call happens once per delegated property per owning instance.
 */
package com.kakao.rocket.v3.ui.base

import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Scopes the model to the host activity, so every fragment of that activity reading the same VM
 * type gets one shared instance.
 */
inline fun <reified VM : PlusFriendBaseViewModel> PlusFriendBaseFragment.plusActivityViewModels(
        noinline extrasProducer: (() -> CreationExtras)? = null,
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    // Each call of this function, which means each delegated property on each instance, gets its
    // own lazyVM cache captured by the delegate object.
    var lazyVM: Lazy<VM>? = null
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        /**
         * thisRef is not used here; the fragment receiver of the enclosing function decides the
         * scope and supplies the activity.
         */
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            // The lazy is created on first access and reused afterwards
            lazyVM?.value?.let { return it }
            // activityViewModels resolves through the host activity, so the first read must happen
            // while the fragment is attached.
            val viewModelLazy = activityViewModels<VM>(
                    extrasProducer = extrasProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            // resetDelegator only runs when the host activity is a PlusFriendBaseActivity. Under
            // any other host the model is returned unchanged.
            return viewModelLazy.value.also { model ->
                (activity as? PlusFriendBaseActivity)?.let { baseActivity ->
                    model.resetDelegator(baseActivity)
                }
            }
        }
    }
}

/**
 * Works like the PlusFriendBaseFragment version of plusActivityViewModels, with a bottom sheet as
 * the receiver.
 */
inline fun <reified VM : PlusFriendBaseViewModel> BaseBottomSheetDialogFragment.plusActivityViewModels(
        noinline extrasProducer: (() -> CreationExtras)? = null,
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var lazyVM: Lazy<VM>? = null
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            lazyVM?.value?.let { return it }
            val viewModelLazy = activityViewModels<VM>(
                    extrasProducer = extrasProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            // Only reached on the first read of this property. Cached reads return from the line
            // above and skip resetDelegator.
            return viewModelLazy.value.also { model ->
                (activity as? PlusFriendBaseActivity)?.let { baseActivity ->
                    model.resetDelegator(baseActivity)
                }
            }
        }
    }
}

/**
 * Scopes the model to this activity's own store. The receiver already has the right type, so
 * resetDelegator always gets it without a cast.
 */
inline fun <reified VM : PlusFriendBaseViewModel> PlusFriendBaseActivity.plusViewModels(
        noinline extrasProducer: (() -> CreationExtras)? = null,
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var lazyVM: Lazy<VM>? = null
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            lazyVM?.value?.let { return it }
            val viewModelLazy = viewModels<VM>(
                    extrasProducer = extrasProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            return viewModelLazy.value.also { model ->
                model.resetDelegator(this@plusViewModels)
            }
        }
    }
}

/**
 * The default ownerProducer uses this fragment as the store, which gives the model the fragment's
 * lifetime. This overload takes no extrasProducer.
 */
inline fun <reified VM : PlusFriendBaseViewModel> PlusFriendBaseFragment.plusViewModels(
        noinline ownerProducer: () -> ViewModelStoreOwner = { this },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var lazyVM: Lazy<VM>? = null
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            lazyVM?.value?.let { return it }
            val viewModelLazy = viewModels<VM>(
                    ownerProducer = ownerProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            // resetDelegator receives this fragment even when ownerProducer points at a different
            // store owner.
            return viewModelLazy.value.also { model ->
                model.resetDelegator(this@plusViewModels)
            }
        }
    }
}

/**
 * The bottom sheet gets the model from ownerProducer's store and always passes itself to
 * resetDelegator.
 */
inline fun <reified VM : PlusFriendBaseViewModel> BaseBottomSheetDialogFragment.plusViewModels(
        noinline ownerProducer: () -> ViewModelStoreOwner = { this },
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var lazyVM: Lazy<VM>? = null
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            lazyVM?.value?.let { return it }
            val viewModelLazy = viewModels<VM>(
                    ownerProducer = ownerProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            return viewModelLazy.value.also { model ->
                model.resetDelegator(this@plusViewModels)
            }
        }
    }
}

inline fun <reified VM : PlusFriendBaseViewModel> PlusFriendBaseFragment.plusParentViewModels(
        noinline extrasProducer: (() -> CreationExtras)? = null,
        noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ReadOnlyProperty<PlusViewModelReceiver, VM> {
    var lazyVM: Lazy<VM>? = null
    // Runs only when the delegate is first read. requireParentFragment throws
    // IllegalStateException if the fragment is not nested in another fragment.
    val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
    return object : ReadOnlyProperty<PlusViewModelReceiver, VM> {
        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
            lazyVM?.value?.let { return it }
            // Child fragments of one parent that read the same VM type share a single instance
            // held by the parent.
            val viewModelLazy = viewModels<VM>(
                    ownerProducer = ownerProducer,
                    extrasProducer = extrasProducer,
                    factoryProducer = factoryProducer
            )
            lazyVM = viewModelLazy
            return viewModelLazy.value.also { model ->
                (requireParentFragment() as? PlusFriendBaseFragment)?.let { parentFragment ->
                    model.resetDelegator(parentFragment)
                }
            }
        }
    }
}
