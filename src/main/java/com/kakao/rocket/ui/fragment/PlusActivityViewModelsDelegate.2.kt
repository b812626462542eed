/*
 * Property delegate that lazily creates the activity-scoped MainViewModel for a fragment and
 * returns it as a BaseViewModel. The first read builds a view model lazy from the activity's
 * store, extras and factory producers, then caches it. It also hands the new instance to the
 * hosting activity. Later reads return the cached value.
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
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlusActivityViewModelsDelegate<T, V>(
        private val fragment: BaseFragment,
        private val extrasProducer: (() -> CreationExtras)?,
        private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel> {
    /**
     * Stays null until the first getValue; after that it decides whether a read is the first.
     */
    private var lazyVM: Lazy<BaseViewModel>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {
        val lazyVM0 = lazyVM
        lazyVM0?.let { return it.value }
        // Each immediately invoked lambda only yields a producer object; the caller's factory
        // producer wins when given, else the activity's default factory is used.
        val lazyVM1 = fragment.createViewModelLazy(MainViewModel::class,
                { ActivityViewModelStoreProducer(fragment) }(),
                { ActivityViewModelExtrasProducer(extrasProducer, fragment) }(),
                { factoryProducer ?: ActivityViewModelFactoryProducer(fragment) }())
        lazyVM = lazyVM1
        val viewModel = lazyVM1.value
        // The hosting activity observes the shared view model once it has been created.
        (fragment.activity as? BaseActivity)?.observeBaseViewModel(viewModel)
        return viewModel
    }
}
