/*
 * Property delegate that lazily gets a view model scoped to the given activity's view model store.
 * Callers may override the factory and creation extras or pass a Hilt creation callback. The
 * resulting Lazy is cached in a shared Ref, so later reads, and any other holder of that Ref, get
 * the same instance.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.properties.ReadOnlyProperty
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelDelegate<T : PlusViewModelReceiver, V : BaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<V>?>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val creationCallback: ((Any?) -> ViewModel)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val viewModelClass: KClass<V>,
) : ReadOnlyProperty<T, V> {

    private val findVieModel = {
        activity.run {
            val storePromise = {
                viewModelStore
            }
            val factoryPromise = factoryProducer ?: {
                defaultViewModelProviderFactory
            }
            // An explicit extras producer wins over the creation callback, which is attached to
            // the activity's default extras. If neither is given, this stays null and the extras
            // lambda below falls back to the plain defaults.
            val extrasPromise = extrasProducer ?: creationCallback?.let { callback ->
                {
                    defaultViewModelCreationExtras.withCreationCallback(callback)
                }
            }
            ViewModelLazy(
                viewModelClass = viewModelClass,
                storeProducer = storePromise,
                factoryProducer = factoryPromise,
                extrasProducer = {
                    extrasPromise?.invoke() ?: defaultViewModelCreationExtras
                }
            )
        }
    }

    // Reuses the cached view model; otherwise creates it once and registers it with the activity.
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A cached Lazy is returned as is, so the activity starts observing the view model only
        // when this delegate creates it.
        lazyVM.element?.value?.let { return it }
        @Suppress("UNCHECKED_CAST")
        return (findVieModel() as Lazy<V>)
            .apply { lazyVM.element = this }
            .value
            .also { activity.observeBaseViewModel(it) }
    }
}
