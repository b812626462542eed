/*
 * Base Throwable for store errors; every subclass must provide a title.
 */
package com.kakao.rocket.feature.mystore.core

abstract class MyStoreException : Throwable() {

  abstract val title: String

}
