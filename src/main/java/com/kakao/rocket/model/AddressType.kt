/*
 * Maps a raw type string onto an address kind, falling back to no.
 */
package com.kakao.rocket.model

enum class AddressType {

    site, overseas, no;

    fun eq(itemType: String?) = this == from(itemType)

    companion object {
        @JvmStatic
        fun from(itemType: String?): AddressType {
            if(itemType == null || itemType.trim().isEmpty()) return no
            return try {
                // valueOf needs the exact, untrimmed name, so "Site" or " site" also become no.
                valueOf(itemType)
            } catch (e: IllegalArgumentException) {
                no
            }
        }
    }
}
