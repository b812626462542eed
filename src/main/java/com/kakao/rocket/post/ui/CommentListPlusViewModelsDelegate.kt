/*
 * Supplies a property delegate that builds a CommentListViewModel in the activity's store on first
 * read and keeps its ViewModelLazy in a shared Ref. It combines the store, factory and extras
 * producers below, then hands the created model to the activity for observation.
 */
package com.kakao.rocket.post.ui

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Same pattern as PostDetailPlusViewModelsDelegate, but it builds CommentListViewModel and caches the lazy
 * in its own ref.
 */
internal class CommentListPlusViewModelsDelegate<V : BaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<V>>,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val creationCallback: ((V) -> V)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, V> {

    /**
     * Returns the cached model when the Ref already holds a lazy; otherwise it builds, caches and
     * returns a new one.
     */
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): V {
        val it = lazyVM.element
        if (it != null) {
            val v = it.value as V
            if (v != null) {
                return v
            }
        }

        // A given extrasProducer wins over creationCallback; with neither, the fallback below uses
        // the activity's default extras.
        val givenOrCallbackExtrasProducer = extrasProducer ?: if (creationCallback !=
            null
        ) CommentListViewModelCreationExtrasProducer(activity, creationCallback) else null
        val givenOrDefaultFactoryProducer = factoryProducer ?: CommentListViewModelFactoryProducer(activity)

        val vm = ViewModelLazy(
            CommentListViewModel::class as KClass<V>, CommentListViewModelStoreProducer(activity), givenOrDefaultFactoryProducer, CommentListViewModelExtrasFallback(
                givenOrCallbackExtrasProducer,
                activity
            )
        )
        // The lazy is stored before its value is read, so the next call takes the early return.
        lazyVM.element = vm

        val vm2 = vm.value
        activity.observeBaseViewModel(vm2)
        return vm2
    }
}
