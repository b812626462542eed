package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Always resolves MessageViewModel from the activity's store whatever T is, caching the Lazy in
 * the shared ref so later reads skip creation.
 */
class PlusActivityViewModelsDelegate<T : PlusFriendBaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<PlusFriendBaseViewModel>?>,
    private val fragment: PlusFriendBaseFragment,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, T> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): T {
        // This is not thread safe.
        val lazyObject = lazyVM.element
        if (lazyObject != null) {
            // Unchecked cast; a cached value of another type fails at the caller, not here.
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
            lazyVM.element = this
        }.value as T
        (fragment.activity as? PlusFriendBaseActivity)?.run { returns.resetDelegator(this) }
        return returns
    }
}
