/*
 * Property delegate that builds VideoUploadViewModel through ViewModelLazy from the activity's
 * store and factory, caches that Lazy, and registers the model with the activity on first read.
 */
package com.kakao.rocket.video.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v4.BaseActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class VideoUploadActivityViewModelDelegate(
    private val activity: BaseActivity,
    private var extrasProducer: (() -> CreationExtras)? = null,
    private var creationCallback: ((Any?) -> ViewModel)? = null,
    private var factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : ReadOnlyProperty<PlusViewModelReceiver, VideoUploadViewModel> {
    private var lazyVM: Lazy<VideoUploadViewModel>? = null

    override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): VideoUploadViewModel {
        val cached = this.lazyVM
        return cached?.value ?: run {
            // Extras come from extrasProducer if it is set, otherwise from creationCallback
            // combined with the activity defaults; if neither is set, the fallback producer uses
            // the defaults alone.
            val producer: (() -> CreationExtras)? = this.extrasProducer ?: this.creationCallback?.let {
                VideoUploadActivityPlusViewModelExtrasProducer(activity, it)
            }
            val factoryPromise: () -> ViewModelProvider.Factory =
                this.factoryProducer ?: VideoUploadActivityViewModelFactoryProducer(activity)
            val viewModelLazy = ViewModelLazy(
                VideoUploadViewModel::class,
                VideoUploadActivityViewModelStoreProducer(activity),
                factoryPromise,
                VideoUploadActivityExtrasProducerWithFallback(producer, activity)
            )
            this.lazyVM = viewModelLazy
            val model = viewModelLazy.value
            // Reached only on the first read, because later reads return the cached Lazy's value,
            // so the model is registered once.
            activity.observeBaseViewModel(model)
            model
        }
    }
}
