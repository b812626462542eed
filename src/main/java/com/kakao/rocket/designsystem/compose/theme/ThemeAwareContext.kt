/*
 * Wraps a Context in one created from a copied configuration whose night mode is set from
 * isDarkTheme, so that resources read through it follow that mode.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

internal class ThemeAwareContext(
    context: Context,
    isDarkTheme: Boolean,
) : ContextWrapper(createConfigurationContext(context, isDarkTheme)) {
    companion object {
        private fun createConfigurationContext(
            context: Context,
            isDarkTheme: Boolean,
        ): Context {
            // Copying leaves the caller's own configuration unchanged.
            val configuration = Configuration(context.resources.configuration)
            configuration.setNightMode(isDarkTheme)

            // If no context is returned, this falls back to the original one.
            return context.createConfigurationContext(configuration) ?: context
        }
    }
}
