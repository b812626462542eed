package com.kakao.rocket.model

import android.annotation.SuppressLint
import android.net.Uri
import com.kakao.rocket.v4.data.serializer.AndroidUriAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SuppressLint("ParcelCreator")
@SerialName("couponCard")
@Serializable
class CouponCard(
    var id: Long = 0,
    private var type: String? = null
) : Medium(), WriteThumbnailItem {

    /** @return 쿠폰 */
    var coupon: Coupon? = null

    /** 쿠폰 Title */
    var title: String? = null

    /**
     * Uri has no kotlinx serializer of its own, so it is stored as a string.
     */
    private var thumbUri: @Serializable(with = AndroidUriAsStringSerializer::class) Uri? = null
    private var thumbCaptionText: String? = null

    /** Api Response Card 여부 */
    private val isServerData = true

    private var contentDescription: String? = null

    companion object {
        /**
         * Keep this fixed so cards saved earlier with Java serialization still deserialize.
         */
        private const val serialVersionUID = -2211030426035051014L
    }

    override fun getContentDescription(): String? {
        return contentDescription
    }

    override fun id(): Long {
        return id
    }

    override fun type(): String? {
        return type
    }

    override fun getItemId(): Long {
        return id
    }

    /**
     * Remote URL from the coupon's entry image, null when either is missing; independent of
     * thumbUri.
     */
    override fun getThumbUrl(): String? {
        return coupon?.entryImage?.thumbUrl
    }

    override fun getThumbUri(): Uri? {
        return thumbUri
    }

    override fun setThumbUri(thumbUri: Uri?) {
        this.thumbUri = thumbUri
    }

    override fun setThumbCaption(desc: String?) {
    }

    override fun getThumbCaptionText(): String? {
        return thumbCaptionText
    }

    /**
     * Always true, since the backing value is a constant.
     */
    override fun isServerData(): Boolean {
        return isServerData
    }

    /**
     * Reads the coupon's title, not this card's title property.
     */
    override fun getTitleText(): String? {
        return coupon?.title
    }

}
