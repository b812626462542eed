/*
 * Marker annotation kept only in source, not in compiled classes.
 */
package com.kakao.tv.net.common

@Retention(AnnotationRetention.SOURCE)
annotation class State
