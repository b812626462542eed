/*
 * Provides the screen's view model as a property delegate. The first read builds a ViewModelLazy
 * over the activity's ViewModelStore, using the given factory and extras producers or else the
 * activity's defaults, and stores it in the shared Ref.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Creates the view model on first access, caches it in lazyVM and binds the activity as its delegator.
class ChatOperationTimeSettingViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<ChatOperationTimeSettingViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) :
    ReadOnlyProperty<PlusViewModelReceiver, ChatOperationTimeSettingViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): ChatOperationTimeSettingViewModel {
        // Later reads return the cached value, so resetDelegator runs only on the read that
        // creates the lazy.
        if (lazyVM.element != null) {
            return lazyVM.element!!.value
        }
        val factoryPromise = factoryProducer ?: {
            activity.defaultViewModelProviderFactory
        }
        val vmLazy =
            ViewModelLazy(ChatOperationTimeSettingViewModel::class, { activity.viewModelStore }, factoryPromise) {
                extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            }

        lazyVM.element = vmLazy
        // Reading value here creates the view model before it is bound to the activity.
        vmLazy.value.resetDelegator(activity)
        return vmLazy.value
    }
}
