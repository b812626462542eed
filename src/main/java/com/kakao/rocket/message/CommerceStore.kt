/*
 * Serializable commerce store record whose fields are all nullable and mutable, so an instance can
 * start empty and be filled in later.
 */
package com.kakao.rocket.message

import com.kakao.rocket.model.UploadFile
import kotlinx.serialization.Serializable

@Serializable
class CommerceStore(
        var id: Long? = null,
        var profileId: Int? = null,
        var title: String? = null,
        var imageUrl: String? = null,
        var imageFileId: Long? = null,
        var buttonTitle: String? = null,
        var buttonLink: String? = null,
        var imageFile: UploadFile? = null,
        var status: CommerceStoreStatusType? = null) {

    /**
     * Fills only id and profileId and leaves every other field null.
     */
    constructor(id: Long, profileId: Int?) : this(id, profileId, null, null, null, null, null, null, null)
}
