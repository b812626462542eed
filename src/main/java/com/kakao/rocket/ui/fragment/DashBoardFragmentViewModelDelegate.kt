package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.DashBoardViewModel
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.BaseViewModel

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for the [DashBoardViewModel]. The view model is created lazily on first access,
 * kept in [lazyVM] and handed to the fragment to be observed.
 *
 * @param ownerProducer a lambda to get a [ViewModelStoreOwner].
 * @param factoryProducer a lambda to get a factory to create viewModels.
 */
class DashBoardFragmentViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>?>,
    private val fragment: BaseFragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {
        // Once lazyVM holds a created view model it is returned as is, so creation and
        // observeFragmentViewModel run only on the first access through this shared ref.
        lazyVM.element?.value?.let { return it }

        // ownerProducer is called at most once, and only when the store, extras or factory is
        // first needed. NONE means no locking, so access is assumed to stay on one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val vmLazy = fragment.createViewModelLazy(
            DashBoardViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer ?: {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        )
        lazyVM.element = vmLazy
        val viewModel = vmLazy.value
        // Observed only here, because every later access returns early above.
        fragment.observeFragmentViewModel(viewModel)
        return viewModel
    }
}
