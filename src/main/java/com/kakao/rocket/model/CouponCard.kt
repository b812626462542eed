/*
 * Serializable card, tagged "couponCard" when encoded, that presents an attached Coupon as a
 * thumbnail item. Its id and type come from the constructor, while thumbUrl and titleText are read
 * through coupon, so both stay null until coupon is set.
 */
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
     * Encoded through AndroidUriAsStringSerializer, since android.net.Uri has no kotlinx
     * serializer of its own.
     */
    override var thumbUri: @Serializable(with = AndroidUriAsStringSerializer::class) Uri? = null
    override var thumbCaptionText: String? = null

    /** Api Response Card 여부 */
    override val isServerData = true

    override var contentDescription: String? = null

    companion object {
        private const val serialVersionUID = -2211030426035051014L
    }

    override fun id(): Long {
        return id
    }

    override fun type(): String? {
        return type
    }

    override val itemId: Long
        get() {
            return id
        }

    override val thumbUrl: String?
        get() {
            return coupon?.entryImage?.thumbUrl
        }

    override fun setThumbCaption(desc: String?) {
    }

    /**
     * Reads the coupon's title, not this card's own title field.
     */
    override val titleText: String?
        get() {
            return coupon?.title
        }

}
