/*
 * Supplies MessageViewModel as a read-only property delegate whose instance lives in the hosting
 * activity's ViewModelStore. The caller's Ref keeps the Lazy between reads. The first read builds
 * and stores it, and later reads just return its value. Creation extras and the factory come from
 * the optional producers, or otherwise from the activity's defaults.
 */
package com.kakao.rocket.pf.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Provides the activity-scoped [MessageViewModel], caching its lazy once created and
 * rebinding the view model's delegator to the hosting [PlusFriendBaseActivity].
 */
class MessagePreviewViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<MessageViewModel>?>,
    private val fragment: PlusFriendBaseFragment,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, MessageViewModel> {

    /**
     * On the first read the fragment must be attached, because requireActivity throws otherwise.
     */
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MessageViewModel {
        lazyVM.element?.let {
            return it.value
        }
        val viewModelLazy = fragment.createViewModelLazy(
            MessageViewModel::class,
            { fragment.requireActivity().viewModelStore },
            { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
            factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory }
        )
        // Stored before value is read, so every later call returns early at the cached branch.
        lazyVM.element = viewModelLazy
        val vm = viewModelLazy.value
        // resetDelegator runs only on the first read, and is skipped when the activity is null or
        // not a PlusFriendBaseActivity.
        vm.resetDelegator(fragment.activity as? PlusFriendBaseActivity ?: return vm)
        return vm
    }

}
