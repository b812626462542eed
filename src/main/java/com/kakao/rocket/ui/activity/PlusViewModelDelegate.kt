/*
 * Supplies a read-only property delegate that hands out one FilterActivityViewModel per activity.
 * The first read builds it through ViewModelLazy from the activity's view model store, the given
 * or default factory, and the given or default creation extras. It then stores that Lazy in the
 * shared ref.
 */
package com.kakao.rocket.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.FilterActivityViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<FilterActivityViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, FilterActivityViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): FilterActivityViewModel {
        // A Lazy already in the ref short-circuits everything, so resetDelegator(activity) runs
        // only on the read that creates the Lazy, not on later reads.
        return lazyVM.element?.value ?: kotlin.run {
            val factoryAccessor = factoryProducer ?: { activity.defaultViewModelProviderFactory }
            ViewModelLazy(
                FilterActivityViewModel::class,
                { activity.viewModelStore },
                factoryAccessor,
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
            ).also {
                lazyVM.element = it
            }.value.also { viewModel ->
                viewModel.resetDelegator(activity)
            }

        }
    }
}
