/*
 * Source-retained annotation holding two int constants, KATZ 0 and KAMP 1.
 */
package com.kakao.tv.player.model

@Retention(AnnotationRetention.SOURCE)
internal annotation class ShortType {
  companion object {
    const val KATZ = 0
    const val KAMP = 1
  }
}
