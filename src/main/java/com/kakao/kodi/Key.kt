/*
 * Registry keys are just KClass values under another name.
 */
package com.kakao.kodi

import kotlin.reflect.KClass

typealias Key<T> = KClass<T>
