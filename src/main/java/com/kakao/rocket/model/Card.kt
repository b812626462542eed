/*
 * Represents a card item, serialized under the name "card", that supplies thumbnail data by
 * delegating to its attached image. Both id() and itemId return the constructor id. The thumbnail
 * URI is stored as a string through a custom serializer.
 */
package com.kakao.rocket.model

import android.annotation.SuppressLint
import android.net.Uri
import com.kakao.rocket.v4.data.serializer.AndroidUriAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("card")
@SuppressLint("ParcelCreator")
class Card(
    private var id: Long = 0,
    private var type: String? = null
) : Medium(), WriteThumbnailItem {

    @JvmField
    var contents: MutableList<Decorator>? = null

    @JvmField
    var medium: Image? = null

    @JvmField
    var title: String? = null

    /**
     * Starts as unknown until a square or vertical layout is assigned.
     */
    @JvmField
    var viewType: ViewType = ViewType.unknown

    @Serializable(AndroidUriAsStringSerializer::class)
    override var thumbUri: Uri? = null

    override var thumbCaptionText: String? = null
        private set

    /**
     * Fixed to true for every card instance.
     */
    override val isServerData: Boolean = true

    override var contentDescription: String? = null
        private set

    @Serializable
    enum class ViewType {
        square, vertical, unknown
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
        get() = medium?.thumbUrl

    override fun setThumbCaption(desc: String?) {
    }

    override val titleText: String?
        get() = title

    companion object {
        private const val serialVersionUID = 5830691002817985023L
    }
}
