/*
 * Property delegate that gets the invite screen's view model from the activity's ViewModelStore.
 * It keeps the resulting lazy in a Ref shared with the caller, so later reads skip both lookup and
 * the delegator reset.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ManagerInviteViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ManagerInviteViewModelDelegate<T, V>(
    private val lazyVM: Ref.ObjectRef<Lazy<ManagerInviteViewModel>?>,
    private val thisPlusViewModels: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, ManagerInviteViewModel> {
    // Creates the view model only once; a freshly created one gets the activity as its delegator.
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): ManagerInviteViewModel {
        // Once the ref holds a lazy, each later read returns its value straight away.
        lazyVM.element?.value?.let { return it }
        val factoryPromise = factoryProducer ?: {
            thisPlusViewModels.defaultViewModelProviderFactory
        }
        // With no producers given, the activity's default factory and creation extras are used.
        // Because the store comes from the activity, an instance already kept there is returned
        // instead of a new one.
        val viewModelLazy = ViewModelLazy(
            ManagerInviteViewModel::class,
            { thisPlusViewModels.viewModelStore },
            factoryPromise,
            { extrasProducer?.invoke() ?: thisPlusViewModels.defaultViewModelCreationExtras }
        )
        lazyVM.element = viewModelLazy
        return viewModelLazy.value.apply { resetDelegator(thisPlusViewModels) }
    }
}
