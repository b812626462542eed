/*
 * Enumerates live types, each keyed by a string code.
 */
package com.kakao.tv.player.model.impression

enum class LiveType(val code: String) {
  STREAMING("STREAMING"),
  LINEAR("LINEAR"),
  LIVE_TYPE_UNKNOWN("LIVE_TYPE_UNKNOWN");

  companion object {
    /**
     * Returns the entry whose code matches value exactly, case included; null, empty or unmatched
     * input gives LIVE_TYPE_UNKNOWN.
     */
    fun convert(value: String?): LiveType {
      if (value.isNullOrEmpty()) return LIVE_TYPE_UNKNOWN
      for (item in LiveType.entries) {
        if (item.code == value) {
          return item
        }
      }
      return LIVE_TYPE_UNKNOWN
    }
  }
}
