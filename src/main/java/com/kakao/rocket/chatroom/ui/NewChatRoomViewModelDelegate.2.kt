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

class NewChatRoomViewModelDelegate<T, V>(
        private val lazyVM: Ref.ObjectRef<Lazy<BaseViewModel>?>,
        private val extrasProducer: (() -> CreationExtras)?,
        private val creationCallback: ((Any?) -> ViewModel)?,
        private val activity: BaseActivity,
        private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : ReadOnlyProperty<PlusViewModelReceiver, BaseViewModel> {

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): BaseViewModel {
        // A cached Lazy returns at once, so later reads skip creation and are not observed again.
        lazyVM.element?.value?.let { return it }
        val extras = extrasProducer ?: creationCallback?.let { callback ->
            { activity.defaultViewModelCreationExtras.withCreationCallback(callback) }
        }

        var factoryProducer =
                factoryProducer ?: { activity.defaultViewModelProviderFactory }
        // Scoped to the activity's ViewModelStore, so the instance is shared with the activity.
        val viewModelLazy = ViewModelLazy(NewChatRoomViewModel::class,
                { activity.viewModelStore }, factoryProducer,
                { extras?.invoke() ?: activity.defaultViewModelCreationExtras })
        // Stored before the value is read, so the next getValue call returns early.
        lazyVM.element = viewModelLazy

        // observeBaseViewModel runs only on the first access through this delegate.
        return viewModelLazy.value.apply {
            activity.observeBaseViewModel(this)
        }
    }
}
