/*
 * Resolves a ChatTrustInfoViewModel for a delegated property. It is scoped to whatever
 * ViewModelStoreOwner the supplied producer returns, not fixed to the activity. The Lazy is kept
 * in a shared Ref so later reads reuse it. After creation, the view model is registered through
 * the fragment's observeFragmentViewModel.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.chat.ChatTrustInfoViewModel
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.BaseViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ChatTrustInfoViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel?>?>,
    private val thisFragment: BaseFragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel?> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {
        // Reuse the view model once it has been created
        val savedLazy = lazyVM.element
        if (savedLazy != null) {
            val e = savedLazy.value
            if (e != null) return e
        }

        // Wrapping the producer in an unsynchronized lazy makes the store, extras and factory
        // lambdas share one owner. The producer is invoked at most once.
        @Suppress("UNCHECKED_CAST")
        val ownerProducer = lazy(LazyThreadSafetyMode.NONE, this.ownerProducer)
        // Extras fall back to CreationExtras.Empty when the owner does not implement
        // HasDefaultViewModelProviderFactory. The factory falls back from the given one, to the
        // owner's default, to the fragment's own default.
        val lazyVM: Lazy<BaseViewModel> = thisFragment.createViewModelLazy(
            ChatTrustInfoViewModel::class,
            { ownerProducer.value.viewModelStore },
            { (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
            factoryProducer ?: { (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisFragment.defaultViewModelProviderFactory }
        ) as Lazy<BaseViewModel>
        this.lazyVM.element = lazyVM
        return lazyVM.value.apply {
            thisFragment.observeFragmentViewModel(this)
        }
    }
}
