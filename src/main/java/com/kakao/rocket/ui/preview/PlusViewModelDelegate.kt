/*
 * Supplies a property delegate that builds a PreviewViewModel from the activity's ViewModelStore
 * on first read. It uses the given factory and extras producers, or the activity's defaults when
 * they are null. The lazy is kept in a shared Ref so later reads reuse the same instance.
 */
package com.kakao.rocket.ui.preview

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.PreviewViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates the [PreviewViewModel] lazily on first access and binds it to the activity once created.
 */
class PlusViewModelDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<PreviewViewModel>?>,
    private val activity: PlusFriendBaseActivity,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, PreviewViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): PreviewViewModel {
        // A non-null element means an earlier read already built the lazy, so its instance is
        // returned and resetDelegator is not called again.
        val cached = lazyVM.element?.value
        if (cached != null) {
            return cached
        }
        val factoryPromise = factoryProducer ?: { activity.defaultViewModelProviderFactory }
        val viewModelLazy = ViewModelLazy(
            PreviewViewModel::class,
            { activity.viewModelStore },
            factoryPromise,
            { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
        )
        // The lazy is stored before its value is read, so the next read takes the cached branch.
        lazyVM.element = viewModelLazy
        val model = viewModelLazy.value
        // Binds the view model to this activity once, on the read that creates it.
        model.resetDelegator(activity)
        return model
    }
}
