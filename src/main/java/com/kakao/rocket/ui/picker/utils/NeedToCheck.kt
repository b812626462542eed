/*
 * Source-retained marker carrying a free-text note, for classes, functions or fields.
 */
package com.kakao.rocket.ui.picker.utils

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD
)
annotation class NeedToCheck(val name: String = "")
