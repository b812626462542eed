package com.kakao.rocket.feature.mystore.review.ui

import androidx.lifecycle.ViewModelProvider
import com.kakao.rocket.v4.BaseActivity

/**
 * Fallback used when the delegate gets no factoryProducer. It returns the activity's default
 * factory.
 */
class MyStoreReviewActivityFactoryProducer(
    private val activity: BaseActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
