/*
 * A read-only property delegate that supplies a MessageSenderViewModel from the hosting activity's
 * ViewModelStore, cast to T. The Lazy it creates is kept in the shared ObjectRef, so later reads
 * return the cached instance. The first creation also hands the activity to the view model through
 * resetDelegator when the activity is a PlusFriendBaseActivity.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class ViewModelDelegate<T : PlusFriendBaseViewModel, V : ViewModelProvider.Factory>(
    private val lazyVM: Ref.ObjectRef<Lazy<PlusFriendBaseViewModel>?>,
    private val fragment: BaseBottomSheetDialogFragment,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> V)?
) : ReadOnlyProperty<PlusViewModelReceiver, T> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): T {
        // A view model already in the ObjectRef is returned directly, with no new lookup.
        val result = lazyVM.element?.value
        return if (result != null) {
            result as T
        } else {
            // Uses the activity's store, so the instance is shared with the activity and its other
            // fragments. Extras and the factory fall back to the activity defaults when no
            // producer is given. requireActivity throws if the fragment is detached.
            val lazy = fragment.createViewModelLazy(
                MessageSenderViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
                factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory } as () -> ViewModelProvider.Factory
            )
            // Storing the Lazy before reading its value makes every later getValue take the cached
            // path.
            lazyVM.element = lazy
            val vm = lazy.value
            (fragment.activity as? PlusFriendBaseActivity)?.let(vm::resetDelegator)
            vm as T
        }
    }
}
