/*
 * Supplies a fragment's view model from its hosting activity's scope as a read-only property
 * delegate. On the first read it builds a lazy with createViewModelLazy, passing the activity's
 * store, extras and factory producers. It saves that lazy in the shared ObjectRef, forces it, and
 * registers the result with a BaseActivity host. Later reads return the cached instance.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewModelDelegate<T : BaseViewModel, V : PlusViewModelReceiver>(
    private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>?>,
    private val fragment: BaseBottomSheetDialogFragment,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null,
) : ReadOnlyProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The cast to V is unchecked and erased at runtime, so any owner object reaches the typed
        // overload.
        return getValue(thisRef as V, property)
    }

    // Reuses the cached view model, otherwise creates it in the activity scope
    // and lets the hosting BaseActivity observe it.
    @Suppress("UNCHECKED_CAST")
    fun getValue(thisRef: V, property: KProperty<*>): T {
        // This is null until a lazy has been stored, and the stored lazy was already forced on the
        // first read.
        val cached = lazyVM.element?.value
        if (cached != null) {
            return cached as T
        }
        val viewModelLazy = fragment.createViewModelLazy(
            ChatRoomListViewModel::class,
            ViewModelStoreProducer(fragment),
            CreationExtrasProducer(extrasProducer, fragment),
            factoryProducer ?: ViewModelFactoryProducer(fragment),
        )
        // The lazy is stored before it is forced, so later reads take the cached path.
        lazyVM.element = viewModelLazy
        val viewModel: BaseViewModel = viewModelLazy.value
        (fragment.activity as? BaseActivity)?.observeBaseViewModel(viewModel)
        return viewModel as T
    }
}
