/*
 * Supplies a view model property backed by a MainViewModel from the hosting activity's
 * ViewModelStore, so the fragment gets the activity's instance. The shared ObjectRef caches the
 * Lazy. The first read creates the Lazy, stores it and registers the view model through the
 * activity's observeBaseViewModel. Later reads return the cached value without registering it
 * again.
 */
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

class PlusActivityViewModelDelegate<T, V>(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>>,
    private val fragment: BaseFragment,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel> {
    
    override fun getValue(
        thisRef: PlusViewModelReceiver,
        property: KProperty<*>,
    ): BaseViewModel =
        lazyVM.element?.value ?: run {
            fragment.createViewModelLazy(
                MainViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras },
                factoryProducer ?: { fragment.requireActivity().defaultViewModelProviderFactory },
            ).also { lazyVM.element = it }.value.also { vm ->
                (fragment.activity as? BaseActivity)?.observeBaseViewModel(vm)
            }
        }
}
