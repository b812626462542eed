package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Activity-scoped MainViewModel; the hosting BaseActivity observes it once it is created.
class PlusActivityViewModelsDelegate<T : PlusViewModelReceiver, V : BaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>?>,
    private val fragment: BaseFragment,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null,
) : ReadOnlyProperty<T, V> {

    /**
     * The Lazy is cached in lazyVM, so later reads reuse the same instance. The base activity is
     * asked to observe the view model only on the first read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val existingVM = lazyVM.element

        if (existingVM != null) {
            // Unchecked cast; the call fails if V is not a supertype of MainViewModel.
            return existingVM.value as V
        }

        // The class is always MainViewModel, whatever V is.
        val viewModelClass = MainViewModel::class
        // The activity's store makes this instance shared by every fragment of the same activity.
        // requireActivity throws if the fragment is not attached.
        val store = {
            fragment.requireActivity().viewModelStore
        }

        val defaultExtras = {
            extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

        val defaultFactory = {
            factoryProducer?.invoke() ?: fragment.requireActivity().defaultViewModelProviderFactory
        }

        return fragment.createViewModelLazy(viewModelClass, store, defaultExtras, defaultFactory).also {
            // Reading it.value here creates the view model at once instead of on first use.
            lazyVM.element = it
            (fragment.activity as? BaseActivity)?.observeBaseViewModel(it.value)
        }.value as V
    }
}
