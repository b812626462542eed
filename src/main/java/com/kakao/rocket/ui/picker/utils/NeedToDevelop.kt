/*
 * Source-retained marker carrying a free-text note, for classes and functions only.
 */
package com.kakao.rocket.ui.picker.utils

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class NeedToDevelop(val name: String = "")
