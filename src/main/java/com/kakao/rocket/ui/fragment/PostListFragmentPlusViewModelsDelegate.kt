/*
 * Supplies a read-only property that hands a PlusViewModelReceiver a PostViewModel typed as
 * PlusFriendBaseViewModel, keeping the created Lazy in a shared Ref.ObjectRef so later reads reuse
 * the same instance. On the first read it calls createViewModelLazy, with the store,
 * creation-extras and factory producers all resolving one lazily computed owner. It then forces
 * the value and calls resetDelegator with the fragment before returning it.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel
import com.kakao.rocket.v3.ui.viewmodel.PostViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PostListFragmentPlusViewModelsDelegate(
    private val lazyVM: Ref.ObjectRef<Lazy<*>?>,
    private val thisPlusViewModels: PlusFriendBaseFragment,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, PlusFriendBaseViewModel> {

    override fun getValue(
        thisRef: PlusViewModelReceiver,
        property: KProperty<*>
    ): PlusFriendBaseViewModel {
        // A cached lazy with a non-null value is returned at once, so resetDelegator runs only on
        // the creating read and never on cached reads.
        if (lazyVM.element != null) {
            val vm = lazyVM.element?.value as PlusFriendBaseViewModel?
            if (vm != null) return vm
        }

        val thiz = thisPlusViewModels
        // One owner lazy shared by the store, extras and factory producers
        val lazyOwner = lazy(LazyThreadSafetyMode.NONE, PostListFragmentOwnerProducer(ownerProducer))
        lazyVM.element = thisPlusViewModels.createViewModelLazy(
            PostViewModel::class,
            PostListFragmentViewModelStoreProducer(lazyOwner),
            {
                val owner : ViewModelStoreOwner = lazyOwner.value
                // An owner without a default factory gets CreationExtras.Empty rather than
                // failing.
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            },
            factoryProducer
                ?: {
                    val owner : ViewModelStoreOwner = lazyOwner.value
                    // Only used when no factoryProducer was passed; an owner without its own
                    // default falls back to the fragment's factory.
                    if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelProviderFactory
                    } else {
                        thiz.defaultViewModelProviderFactory
                    }
                })

        // Reading value here creates the view model through the lazy just stored, before
        // resetDelegator is applied.
        return (lazyVM.element?.value as PlusFriendBaseViewModel).apply {
            this.resetDelegator(thiz)
        }
    }
}
