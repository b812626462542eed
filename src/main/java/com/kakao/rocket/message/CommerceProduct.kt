/*
 * Holds a serializable product record whose fields all default to null, carrying both an image
 * file id and an UploadFile alongside regular and discounted prices.
 */
package com.kakao.rocket.message

import com.kakao.rocket.model.UploadFile
import kotlinx.serialization.Serializable

@Serializable
class CommerceProduct {
    var serviceType: ProfileConnectionServiceType? = null
    var channelId: Long? = null
    var itemId: Long? = null
    @JvmField var name: String? = null
    var imageFileId: Long? = null
    var regularPrice: Int? = null
    var discountedPrice: Int? = null
    var discountedRate: Int? = null
    var imageFile: UploadFile? = null
    var linkUrl: String? = null
    var linkScheme: String? = null
}
