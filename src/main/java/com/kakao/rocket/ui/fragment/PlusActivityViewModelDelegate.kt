/*
 * Supplies MessageSenderViewModel to a bottom sheet from its activity's ViewModelStore, so every
 * fragment of that activity using this delegate receives the same instance. The first read builds
 * and caches a Lazy, which is resolved at once. Later reads return the cached value.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusActivityViewModelDelegate constructor(
    private val fragment: BaseBottomSheetDialogFragment,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, MessageSenderViewModel> {

    /**
     * Null until the first getValue, which also means the activity must be attached by then.
     */
    private var lazyVM: Lazy<MessageSenderViewModel>? = null

    /**
     * thisRef is not used; the fragment passed to the constructor decides the scope.
     */
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MessageSenderViewModel {
        lazyVM?.let {
            return it.value
        }

        val viewModelLazy = fragment.createViewModelLazy(
            MessageSenderViewModel::class,
            { fragment.requireActivity().viewModelStore },
            { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
            factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory }
        )
        lazyVM = viewModelLazy

        // resetDelegator runs only on the first read and only when the host activity is a
        // PlusFriendBaseActivity; otherwise it is skipped.
        return viewModelLazy.value.apply {
            (fragment.activity as? PlusFriendBaseActivity)?.let {
                resetDelegator(it)
            }
        }
    }

}
