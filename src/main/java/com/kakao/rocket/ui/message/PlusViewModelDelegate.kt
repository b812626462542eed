/*
 * Backs an activity's view-model property with an androidx ViewModelLazy tied to that activity's
 * ViewModelStore. The first read builds the lazy, resolves the instance and calls resetDelegator
 * on it with the activity; later reads return the cached instance without calling it again. A null
 * factoryProducer, a null extrasProducer or a producer that returns null falls back to the
 * activity's defaults.
 */
package com.kakao.rocket.ui.message

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Lazily creates the activity's view model on first access and binds it to the activity.
 */
class PlusViewModelDelegate<VM : PlusFriendBaseViewModel>(
        private val viewModelClass: KClass<VM>,
        private val activity: PlusFriendBaseActivity,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, VM> {
    private var lazyVM: Lazy<VM>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VM {
        // After the first read lazyVM is set and its value is non-null, so every later read
        // returns here.
        lazyVM?.value?.run {
            return this
        }

        // Because the store belongs to the activity, the same instance survives configuration
        // changes and is shared with other lookups of this class in that store.
        val vm = ViewModelLazy(
                viewModelClass,
                { activity.viewModelStore },
                factoryProducer ?: { activity.defaultViewModelProviderFactory },
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
        )

        lazyVM = vm
        return lazyVM!!.value.also {
            // Runs only on the first read through this delegate instance.
            it.resetDelegator(activity)
        }
    }
}
