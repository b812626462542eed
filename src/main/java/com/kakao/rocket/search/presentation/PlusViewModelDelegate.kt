/*
 * A property delegate that supplies a SearchViewModel scoped to the activity's ViewModelStore. It
 * shares that model through lazyVM, an ObjectRef owned by the caller, so later reads return the
 * same instance. On the first read it builds a ViewModelLazy from the given factory and extras
 * producers, falling back to the activity defaults when a producer is null. It records that lazy
 * in lazyVM and calls resetDelegator(activity) on the model before returning it.
 */
package com.kakao.rocket.search.presentation

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusViewModelDelegate<T, V>(
    private val lazyVM: Ref.ObjectRef<Lazy<PlusFriendBaseViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, PlusFriendBaseViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): PlusFriendBaseViewModel {
        // An already created view model is returned without resetting its delegator
        lazyVM.element?.value?.let { return it }
        // This lambda is invoked once, right away; it only builds the ViewModelLazy and records it
        // in lazyVM.
        val getter = {
            val viewModel = ViewModelLazy(
                SearchViewModel::class,
                { activity.viewModelStore },
                { factoryProducer?.invoke() ?: activity.defaultViewModelProviderFactory },
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
            )
            lazyVM.element = viewModel
            viewModel
        }
        // Reading value fetches the SearchViewModel from the activity's ViewModelStore, creating
        // it only if the store does not hold one yet.
        val viewModel = getter().value
        // resetDelegator runs only on this first-read path, because the early return above skips
        // it.
        viewModel.resetDelegator(activity)
        return viewModel
    }
}
