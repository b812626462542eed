/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity on each call
 * rather than captured once.
 */
package com.kakao.rocket.channelmanagement.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
