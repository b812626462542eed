/*
 * Resolves a NewChatRoomSearchViewModel from the activity's ViewModelStore as a property delegate.
 * The first read builds a ViewModelLazy, stores it in the shared lazyVM ref, forces it and
 * registers the result through observeBaseViewModel. Later reads return the stored lazy's value.
 */
package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class NewChatRoomSearchViewModelDelegate<T, V> constructor(
    private val lazyVM: Ref.ObjectRef<Lazy<*>?>,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val creationCallback: ((Any?) -> ViewModel)?,
    private val activity: BaseActivity,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<com.kakao.rocket.v3.ui.base.PlusViewModelReceiver, BaseViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {

        // A filled ref means an earlier read created the model, so its cached value returns here
        // without being observed again.
        lazyVM.element?.let {
            it.value?.let { baseViewModel ->
                return baseViewModel as BaseViewModel
            }
        }

        // An explicit extrasProducer wins; otherwise a creationCallback is attached to the default
        // extras through Hilt's withCreationCallback; with neither, produce is null.
        val produce = extrasProducer ?: creationCallback?.let {
            CreationExtras@ {
                activity.defaultViewModelCreationExtras.withCreationCallback(
                    it
                )
            }
        }
        val lazyTmp = ViewModelLazy(
            NewChatRoomSearchViewModel::class,
            {
                activity.viewModelStore
            },
            factoryProducer ?: {
                activity.defaultViewModelProviderFactory
            },
            {
                // The default extras also cover an extrasProducer that returns null.
                produce?.invoke() ?: activity.defaultViewModelCreationExtras
            }
        )
        lazyVM.element = lazyTmp
        // The cast throws ClassCastException if the created model is not a BaseViewModel.
        val baseViewModel = lazyTmp.value as BaseViewModel
        activity.observeBaseViewModel(baseViewModel)
        return baseViewModel

    }
}
