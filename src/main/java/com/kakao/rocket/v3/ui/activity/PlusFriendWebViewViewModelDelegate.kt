/*
 * Supplies the activity's view model through property delegation, building it with ViewModelLazy
 * against the activity's ViewModelStore on first access. The built lazy is kept in the shared
 * ObjectRef, so later reads return its cached value. If no factory or extras producer is given,
 * the activity's default factory and creation extras are used.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendWebViewViewModel
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

class PlusFriendWebViewViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<PlusFriendWebViewViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null
) {
    operator fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): PlusFriendWebViewViewModel {
        // resetDelegator(activity) runs only on the read that creates the lazy; cached reads
        // return the instance without calling it.
        return lazyVM.element?.value ?: (factoryProducer ?: { activity.defaultViewModelProviderFactory }).let { factoryProducer ->
            val creationExtrasProducer = {
                extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            }
            ViewModelLazy(
                viewModelClass = PlusFriendWebViewViewModel::class,
                storeProducer = { activity.viewModelStore },
                factoryProducer = factoryProducer,
                extrasProducer = creationExtrasProducer
            ).also {
                lazyVM.element = it
            }.value.apply {
                resetDelegator(activity)
            }
        }
    }
}
