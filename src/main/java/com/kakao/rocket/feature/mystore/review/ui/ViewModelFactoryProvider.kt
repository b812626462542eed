/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, for code that
 * takes the factory as a function.
 */
package com.kakao.rocket.feature.mystore.review.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
