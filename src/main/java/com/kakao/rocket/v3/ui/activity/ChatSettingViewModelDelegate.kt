/*
 * Supplies the ChatSettingViewModel for a PlusViewModelReceiver property by building a
 * ViewModelLazy against the activity's store, factory and creation extras. The first read caches
 * the lazy value and rebinds the model to the activity through resetDelegator. Later reads return
 * the cached model without rebinding.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates the [ChatSettingViewModel] on first access and rebinds its delegator to the activity.
 */
class ChatSettingViewModelDelegate(private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?) : ReadOnlyProperty<PlusViewModelReceiver, ChatSettingViewModel> {
    /**
     * Stays null until the first getValue, so resetDelegator runs once for each delegate instance.
     */
    private var lazyVM: Lazy<ChatSettingViewModel>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): ChatSettingViewModel {
        return lazyVM?.value ?: run {
            // Without a custom factory producer, the activity's default factory is used.
            val factoryPromise = factoryProducer ?: { activity.defaultViewModelProviderFactory }

            // This return leaves getValue itself, not just the run block.
            return ViewModelLazy(
                ChatSettingViewModel::class,
                { activity.viewModelStore },
                factoryPromise,
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras },
            ).also {
                lazyVM = it
            }.value.apply {
                resetDelegator(activity)
            }
        }
    }
}
