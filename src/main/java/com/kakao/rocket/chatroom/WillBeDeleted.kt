/*
 * Marker annotation with an optional message; SOURCE retention drops it at compile time, so
 * runtime cannot read it.
 */
package com.kakao.rocket.chatroom

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.ANNOTATION_CLASS
)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class WillBeDeleted(val message: String = "")
