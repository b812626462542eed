/*
 * Gives a PlusViewModelReceiver a MainViewModel through property delegation, taken from the host
 * activity's view model store. The Lazy built on the first read is saved into the caller's Ref,
 * and a non-null cached value is returned directly after that. Only the read that creates the Lazy
 * passes the view model to observeBaseViewModel on a BaseActivity host.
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

class MainViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel?>?>,
    private val thisFragment: BaseFragment,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel?> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {
        // Reuse the view model once it has been created
        val savedLazy = lazyVM.element
        if (savedLazy != null) {
            val e = savedLazy.value
            if (e != null) return e
        }

        @Suppress("UNCHECKED_CAST")
        val lazyVM: Lazy<BaseViewModel> = thisFragment.createViewModelLazy(
            MainViewModel::class,
            { thisFragment.requireActivity().viewModelStore },
            { extrasProducer?.invoke() ?: thisFragment.requireActivity().defaultViewModelCreationExtras },
            factoryProducer ?: { thisFragment.requireActivity().defaultViewModelProviderFactory }
        ) as Lazy<BaseViewModel>
        this.lazyVM.element = lazyVM
        // Reading value runs the producers, which call requireActivity. The fragment must
        // therefore be attached to an activity on this first read.
        return lazyVM.value.apply {
            (thisFragment.activity as? BaseActivity)?.observeBaseViewModel(this)
        }
    }
}
