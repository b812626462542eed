/*
 * Reorders and filters business-hours rows for display; Java callers reach these functions through
 * class MyStoreBusinessHoursKt.
 */
@file:JvmName("MyStoreBusinessHoursKt")

package com.kakao.rocket.feature.mystore.businesshours.ui.model

// Keeps the Settings item first, followed by either the visibility-aware items
// (settings enabled) or the remaining items (settings disabled).
fun List<MyStoreBusinessHours>.filterByVisibility(): List<MyStoreBusinessHours> {
    // An empty list is the only input allowed to lack a Settings row.
    if (isEmpty()) return emptyList()
    val normalList = mutableListOf<MyStoreBusinessHours>()
    var settingsItem: MyStoreBusinessHours? = null
    forEach { item ->
        if (item is MyStoreBusinessHours.Settings) {
            // With several Settings rows, the last one wins and the rest are dropped.
            settingsItem = item
        } else {
            normalList.add(item)
        }
    }

    // A non-empty list without Settings throws IllegalArgumentException; the explicit cast is
    // needed because a var reassigned inside a lambda cannot be smart-cast.
    return (requireNotNull(settingsItem) as MyStoreBusinessHours.Settings).let { settings ->
        val displayItems = mutableListOf<MyStoreBusinessHours>()
        if (settings.isSettingsEnabled) {
            normalList.forEach {
                if (it is MyStoreVisibilityAware) {
                    displayItems.add(it)
                }
            }
        } else {
            normalList.forEach {
                if (it !is MyStoreVisibilityAware) {
                    displayItems.add(it)
                }
            }
        }
        // Other rows keep their input order, e.g. [Daily, Settings(enabled), Temporary] becomes
        // [Settings, Daily, Temporary].
        listOf(settings) + displayItems
    }
}
