/*
 * Supplies a property delegate that builds a PostDetailViewModelV4 in the activity's store on
 * first read and keeps its ViewModelLazy in a shared Ref. It uses the PostDetail store, factory
 * and extras producers, then passes the new model to the activity's observeBaseViewModel.
 */
package com.kakao.rocket.post.ui

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class PostDetailPlusViewModelsDelegate<V : BaseViewModel>(
    private val lazyVM: Ref.ObjectRef<Lazy<V>>,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val creationCallback: ((V) -> V)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, V> {
    /**
     * A non-null lazy in the Ref skips creation; otherwise the model is built, cached and observed
     * here.
     */
    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): V {
        val it = lazyVM.element
        if (it != null) {
            val v = it.value as V
            if (v != null) {
                return v
            }
        }

        val givenOrCallbackExtrasProducer = extrasProducer ?: if (creationCallback !=
            null
        ) PostDetailViewModelCreationExtrasProducer(activity, creationCallback) else null
        // Without a given factory producer, the activity's default factory is used.
        val givenOrDefaultFactoryProducer = factoryProducer ?: PostDetailViewModelFactoryProducer(activity)

        val vm = ViewModelLazy(
            PostDetailViewModelV4::class as KClass<V>, PostDetailViewModelStoreProducer(activity), givenOrDefaultFactoryProducer, PostDetailViewModelExtrasFallback(
                givenOrCallbackExtrasProducer,
                activity
            )
        )
        lazyVM.element = vm

        // Reading value creates the model through the chosen factory.
        val vm2 = vm.value
        activity.observeBaseViewModel(vm2)
        return vm2
    }
}
