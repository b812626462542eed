/*
 * Property delegate for a PlusViewModelReceiver. The first read creates a lazy MessageViewModel
 * scoped to the host activity's ViewModelStore and stores it in the shared ObjectRef. It then
 * reads the value and rebinds the model's delegator to the activity. Later reads find the cached
 * Lazy and return its value cast to T without rebinding.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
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
 * Lazily creates the activity-scoped [MessageViewModel] and rebinds its delegator
 * to the hosting [PlusFriendBaseActivity] when it is first created.
 */
class PlusActivityViewModelsDelegate<T: PlusFriendBaseViewModel, V : ViewModelStoreOwner>(
    private val lazyVM: Ref.ObjectRef<Lazy<PlusFriendBaseViewModel>>,
    private val fragment: PlusFriendBaseFragment,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): T {
        // A null element or a null value falls through to the creation branch below.
        return lazyVM.element?.value?.let {
            it as T
        } ?: run {
            val lazyVM =
                fragment.createViewModelLazy(
                    MessageViewModel::class,
                    { fragment.requireActivity().viewModelStore },
                    { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
                    factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory }
                )
            // The Lazy is stored before its value is read. resetDelegator runs only on this
            // creation path, and only when the fragment is attached to a PlusFriendBaseActivity.
            lazyVM.also { this.lazyVM.element = it }.value.apply {
                when (val activity = fragment.activity) {
                    is PlusFriendBaseActivity -> this.resetDelegator(activity)
                    else -> Unit
                }
            } as T
        }
    }
}
