/*
 * Supplies MessageSenderViewModel as a read-only property delegate in the hosting activity's
 * scope, so fragments of that activity share one instance. The first read builds a lazy with
 * createViewModelLazy, caches it in the Ref holder and, for a PlusFriendBaseActivity host, calls
 * resetDelegator. Later reads return the cached instance.
 */
package com.kakao.rocket.pf.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Activity 범위의 MessageSenderViewModel 을 가져 오기 위한 위임자이다.
 * 최초 접근 시 ViewModel 을 생성해 보관하고, Activity 가 PlusFriendBaseActivity 이면 delegator 를 다시 설정한다.
 */
class PlusActivityViewModelsDelegate(
        private val lazyVM: Ref.ObjectRef<Lazy<MessageSenderViewModel>?>,
        private val fragment: PlusFriendBaseFragment,
        private val extrasProducer: (() -> CreationExtras)? = null,
        private val factoryProducer: (() -> ViewModelProvider.Factory)? = null) : ReadOnlyProperty<PlusViewModelReceiver, MessageSenderViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MessageSenderViewModel {

        // Cached path: once the holder is filled, resetDelegator is not called again for this
        // fragment.
        lazyVM.element?.let {
            return it.value
        }

        // Store, extras and factory default to the activity's. The lambdas run at lazy.value,
        // where requireActivity throws if the fragment is detached.
        val lazy = fragment.createViewModelLazy(
                viewModelClass = MessageSenderViewModel::class,
                storeProducer = { this.fragment.requireActivity().viewModelStore },
                extrasProducer = { extrasProducer?.invoke() ?: this.fragment.requireActivity().defaultViewModelCreationExtras },
                factoryProducer = factoryProducer ?: { this.fragment.requireActivity().defaultViewModelProviderFactory }
        )
        lazyVM.element = lazy

        val vm: MessageSenderViewModel = lazy.value
        (fragment.activity as? PlusFriendBaseActivity)?.let {
            vm.resetDelegator(it)
        }
        return vm
    }
}
