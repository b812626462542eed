package com.kakao.rocket.coupon.presentation.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore for the viewModels() delegate.
 */
internal class CouponWriteActivityStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    /**
     * The activity's store is read on invoke and survives configuration changes.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
