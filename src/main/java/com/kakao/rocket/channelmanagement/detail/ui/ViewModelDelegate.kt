/*
 * Backs the activity's viewModel property with a ViewModelLazy scoped to the activity's
 * ViewModelStore. The lazy is cached in the shared holder so later reads reuse one instance.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewModelDelegate<V>(
    private val lazyVM: Ref.ObjectRef<Lazy<BusinessInfoCsInfoViewModel>?>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val creationCallback: ((extra: V) -> BusinessInfoCsInfoViewModel)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
) : ReadOnlyProperty<PlusViewModelReceiver, BusinessInfoCsInfoViewModel> {
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BusinessInfoCsInfoViewModel {
        // Return the existing {@code viewModel} if it has already been initialized.
        return lazyVM.element?.value ?: run {
            // With no explicit extras producer, Hilt's withCreationCallback attaches the callback
            // to the default extras, so it can build the view model.
            val realExtrasProducer: (() -> CreationExtras)? = extrasProducer
                ?: creationCallback?.let { creationCallback ->
                    { activity.defaultViewModelCreationExtras.withCreationCallback(creationCallback) }
                }

            // Without a factory producer, the activity's default factory is used.
            val factoryPromise = factoryProducer ?: { activity.defaultViewModelProviderFactory }

            ViewModelLazy(BusinessInfoCsInfoViewModel::class, { activity.viewModelStore }, factoryPromise) {
                realExtrasProducer?.invoke() ?: (activity.defaultViewModelCreationExtras)
            }.apply {
                // Caching the lazy sends later calls down the early-return path. The value read
                // next creates the view model and registers it with observeBaseViewModel.
                lazyVM.element = this
                activity.observeBaseViewModel((this.value))
            }.value
        }
    }
}
