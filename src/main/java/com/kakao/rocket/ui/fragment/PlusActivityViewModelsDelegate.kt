package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusActivityViewModelsDelegate<T : PlusFriendBaseFragment, V : PlusFriendBaseViewModel>(
    private val thisPlusActivityViewModels: T,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, V> {

    /**
     * This holds the first resolved view model, so later reads skip both the lookup and
     * resetDelegator.
     */
    private var cached: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): V {
        val localCached = cached
        if (localCached != null) {
            return localCached
        }
        // The view model is scoped to the hosting activity's store, so fragments of one activity
        // share an instance. The first access needs the fragment attached, or requireActivity
        // throws.
        val viewModel = thisPlusActivityViewModels.createViewModelLazy(
            viewModelClass = MessageListViewModel::class,
            storeProducer = {
                thisPlusActivityViewModels.requireActivity().viewModelStore
            },
            factoryProducer = factoryProducer ?: {
                // This default is used only when no factory producer was supplied.
                thisPlusActivityViewModels.requireActivity().defaultViewModelProviderFactory
            },
            extrasProducer = {
                extrasProducer?.invoke() ?: thisPlusActivityViewModels.requireActivity().defaultViewModelCreationExtras
            }
        )
        this.cached = viewModel.value as V
        // The view model shares the hosting activity's delegator when available
        (thisPlusActivityViewModels.activity as? PlusFriendBaseActivity)?.let {
            viewModel.value.resetDelegator(it)
        }
        return viewModel.value as V
    }
}
