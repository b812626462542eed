/*
 * Collects the fields for creating a profile. Every field is marked @Expose, so a Gson instance
 * built to require that annotation serializes all of them.
 */
package com.kakao.rocket.model

import com.google.gson.annotations.Expose

class ProfileCreate {

    @Expose
    @JvmField
    var searchId: String? = null

    @Expose
    @JvmField
    var categoryId: Int = 0

    @Expose
    @JvmField
    var address: Address? = null

    @Expose
    @JvmField
    var name: String? = null

    @Expose
    @JvmField
    var statusMessage: String? = null

    @Expose
    @JvmField
    var profileImage: Image? = null

    @Expose
    @JvmField
    var coverImage: Image? = null

    @Expose
    @JvmField
    var profileImageId: Long? = null
}
