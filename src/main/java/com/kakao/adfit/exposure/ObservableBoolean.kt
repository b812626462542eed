package com.kakao.adfit.exposure

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A boolean property that calls onChanged each time its value actually changes.
 */
internal class ObservableBoolean(
    initialValue: Boolean,
    private val onChanged: () -> Unit,
) : ReadWriteProperty<Any?, Boolean> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        if (this.value != value) {
            this.value = value
            onChanged()
        }
    }
}
