/*
 * Supplies the LandingViewModel for a PlusViewModelReceiver property by building a ViewModelLazy
 * over the activity's view model store, factory and creation extras. Null producers fall back to
 * the activity's default factory and extras.
 */
package com.kakao.rocket.ui.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.LandingViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LandingActivityVmDelegate(
	private val activity: PlusFriendBaseActivity,
	private val extrasProducer: Function0<CreationExtras>?,
	private val factoryProducer: Function0<ViewModelProvider.Factory>?
): ReadOnlyProperty<PlusViewModelReceiver, LandingViewModel> {
	/**
	 * Null until the first getValue call, then holds the lazy reused by every later call.
	 */
	private var lazyVm: Lazy<LandingViewModel>? = null

	override fun getValue(
		thisRef: PlusViewModelReceiver,
		property: KProperty<*>
	): LandingViewModel {
		val l = lazyVm
		if (l != null) {
			return l.value
		}
		val factoryPromise = factoryProducer ?: { activity.defaultViewModelProviderFactory }
		val lazy = ViewModelLazy(
			LandingViewModel::class,
			{ activity.viewModelStore },
			factoryPromise,
			{ extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
		)

		// Cached before resetDelegator runs, so later reads return the value without calling it
		// again.
		lazyVm = lazy
		// the delegator is reset only when the view model is first obtained
		return lazy.value.also { it.resetDelegator(activity) }
	}
}
