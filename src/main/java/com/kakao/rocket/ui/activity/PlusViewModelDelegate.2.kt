/*
 * Supplies a ProfileListViewModel to a PlusViewModelReceiver as a read-only property, scoped to
 * the given activity's ViewModelStore. The shared ObjectRef holds the Lazy, so once it is set,
 * reads return that stored instance. The first read builds a ViewModelLazy, stores it in the ref,
 * creates the ViewModel and calls resetDelegator with the activity before returning it.
 */
package com.kakao.rocket.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ProfileListViewModel

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<ProfileListViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, ProfileListViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): ProfileListViewModel {
        return lazyVM.element?.value ?: run {
            // With no factory producer, the activity's default ViewModelProvider factory is used.
            // The creation extras below fall back the same way.
            val factoryPromise = factoryProducer ?: {
                activity.defaultViewModelProviderFactory
            }
            val result = ViewModelLazy(
                ProfileListViewModel::class,
                { activity.viewModelStore },
                factoryPromise,
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras },
            )
            // Storing the Lazy before reading its value means that later reads go through the
            // elvis branch above and skip this setup.
            lazyVM.element = result
            // Reading value creates or fetches the ViewModel from the store. resetDelegator runs
            // only on this first-read path, not on cached reads.
            result.value.apply {
                resetDelegator(activity)
            }
        }
    }
}
