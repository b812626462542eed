/*
 * Link models a link preview: its URL, id and type go to LinkUrl, while host, title, description,
 * view type and images are set after construction. The selected image is the first entry in
 * images, or the shared EMPTY_IMAGE when there is none. Image.create reads an image's size from
 * its URL, and getPreviewType sorts an image by that size against ServiceConfig thresholds. The
 * companion's getImageType returns Large for YouTube links and otherwise uses the selected image's
 * size, while its other helpers test or prefix raw URL text.
 */
package com.kakao.rocket.model

import android.annotation.SuppressLint
import android.text.TextUtils
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.hasLinkUrl
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.QueryString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("link")
@Serializable
@SuppressLint("ParcelCreator")
class Link(private val linkUrl: String? = "", private var id: Long = 0, private var type: String? = null) : LinkUrl(linkUrl) {

    @JvmField
    var host: String? = null
    @JvmField
    var requestedUrl: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var viewType: LinkViewType? = null
    @JvmField
    var images: ArrayList<Image>? = null

    @Serializable
    enum class LinkViewType {
        normal,
        cover
    }

    override fun type(): String? {
        return type
    }

    override fun id(): Long {
        return id
    }

    override fun toString(): String {
        return "Link(host=$host, requestedUrl=$requestedUrl, title=$title, description=$description, viewType=$viewType, images=$images)"
    }

    fun getSelectedImage(): Image {
        if (!images.isNullOrEmpty()) {
            // The emptiness check above already guarantees a first element, so the EMPTY_IMAGE
            // fallback here only covers the list changing between the check and the read.
            return images?.firstOrNull() ?: Image.EMPTY_IMAGE
        }

        return Image.EMPTY_IMAGE
    }

    /** Property form of [getSelectedImage]. */
    val selectedImage: Image
        /**
         * Without the JvmName, this getter would compile to getSelectedImage() and clash on the
         * JVM with the function of the same name.
         */
        @JvmName("selectedImageValue") get() = getSelectedImage()

    @Serializable
    class Image(val url: String = "", val width: Int = 0, val height: Int = 0) : java.io.Serializable {

        override fun toString(): String {
            return url
        }

        companion object {
            private const val serialVersionUID = 7144524548484537833L
            val EMPTY_IMAGE = Image()
            const val UNSET = -1

            // Size comes from the URL's width/height query parameters; both stay UNSET unless both parse.
            fun create(url: String): Image {
                val qs = QueryString(url)

                val widthStr = qs.getParameter(StringKeySet.width)
                val heightStr = qs.getParameter(StringKeySet.height)
                var width = UNSET
                var height = UNSET
                try {
                    if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                        // Width is stored only after height also parses, so one bad value leaves
                        // both UNSET; for example, width=640 with height=abc throws on height, and
                        // width stays -1.
                        val parsedWidth = widthStr!!.toInt()
                        height = heightStr!!.toInt()
                        width = parsedWidth
                    }
                } catch (e: NumberFormatException) {
                    Logger.i(e)
                }

                return Image(url, width, height)
            }

            fun getPreviewType(image: Image): PreviewType {
                val width = image.width
                val height = image.height
                // Large is tested first, so the threshold check wins; anything else with a zero or
                // negative side, including UNSET (-1) or EMPTY_IMAGE (0x0), is None; the rest,
                // such as a positive size below either threshold, is Small.
                return when {
                    (width >= ServiceConfig.largeScrapImageCriterionWidth && height >= ServiceConfig.largeScrapImageCriterionHeight) -> PreviewType.Large
                    (width <= 0 || height <= 0) -> PreviewType.None
                    else -> PreviewType.Small
                }
            }
        }

        @Serializable
        enum class PreviewType {
            None,
            Small,
            Large
        }
    }

    companion object {
        private const val HTTP_PREFIX = "http://"
        private const val serialVersionUID = -3746200493760786696L

        @JvmStatic
        fun hasLinkUrl(source: String?): Boolean {
            return when {
                TextUtils.isEmpty(source) -> false

                source != null -> source.hasLinkUrl()

                else -> false
            }
        }

        @JvmStatic
        fun extractLinkUrl(source: String, range: IntArray?): String? {
            val url = if (source.startsWith("http")) source else HTTP_PREFIX + source
            if (!hasLinkUrl(url)) {
                return null
            }

            return url
        }

        @JvmStatic
        fun getImageType(link: Link): Link.Image.PreviewType {
            // YouTube links are always shown Large, whatever size their image reports.
            if (LinkOpener.isYouTubeLink(GlobalApplication.getInstance(), link.requestedUrl)) {
                return Link.Image.PreviewType.Large
            }

            return Link.Image.getPreviewType(link.getSelectedImage())
        }
    }
}
