/*
 * Wraps one serialized poll or quiz content entry and derives display data from it. The loosely
 * typed `additional` JSON names the attached action kind under "type", and `additionalType`
 * resolves that to a `Type`. `clickable`, `couponExtraInfo` and `extraInfo` then branch on it to
 * choose among `post`, `url`, `text`, `bizForm` and `coupon`. Labels come from string resources
 * through `GlobalApplication`, so those getters need that instance available.
 */
package com.kakao.rocket.message

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.UploadFile
import com.kakao.rocket.util.equalsIgnoreCase
import com.kakao.rocket.util.isNotBlankOrNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
class PollContent(
        private val additional: JsonObject? = null,
        val type: PollContentType,
        private val id: Long,
        val imageFile: UploadFile?,
        val text: String?,
        val post: PublishedPost?,
        val postId: Long?,
        val bizForm: BizForm?,
        val coupon: Coupon?,
        val url: String?,
        val seq: Int = 0
) {

    /**
     * Each constant carries a string resource id, and names are matched case-insensitively against
     * the JSON, so "biz_form" selects `Biz_Form`.
     */
    enum class Type(val stringResource: Int) {
        Link(R.string.message_content_quiz_additional_type_link),
        Post(R.string.message_content_quiz_additional_type_post),
        Text(R.string.message_content_quiz_additional_type_text),
        Biz_Form(R.string.message_content_quiz_additional_type_biz_form),
        Channel(R.string.message_content_quiz_additional_type_channel),
        TalkStore(R.string.message_content_quiz_additional_type_talk_store);

        /**
         * Looked up through the application on every access rather than stored.
         */
        val string: String
            get() = GlobalApplication.getInstance().getString(stringResource)

    }

    // Matches the "type" entry of the additional JSON against Type names, ignoring case
    val additionalType: Type?
        get() {
            // A missing `additional` object or "type" key becomes an empty string, which matches
            // no constant, so the result is null.
            val typeString = additional?.get("type")?.jsonPrimitive?.contentOrNull ?: ""
            return Type.entries.firstOrNull { it.name.equalsIgnoreCase(typeString) }
        }

    val clickable: Boolean
        get() {
            // True only when the field that the type relies on is present: `Link` needs a
            // non-blank `url`, and `Channel` and `TalkStore` need a coupon. `Text` and a null type
            // are never clickable.
            return when (additionalType) {
                Type.Post -> post?.let { true } ?: false
                Type.Link -> url.isNotBlankOrNull()
                Type.Channel, Type.TalkStore -> coupon?.let { true } ?: false
                Type.Biz_Form -> bizForm?.let { true } ?: false
                else -> false
            }
        }

    val couponDescription: String
        get() =
        additional?.get("coupon_title")?.jsonPrimitive?.contentOrNull
                ?: GlobalApplication.getInstance().getString(R.string.message_coupon_title_not_set)

    val couponExtraInfo: String
        get() {
            return when (additionalType) {
                // Builds "label : value"; for example, a `Link` with a blank `url` gives the link
                // label followed by the not-exist message.
                Type.Link -> (GlobalApplication.getInstance().getString(R.string.message_content_quiz_additional_type_link)).let {
                    val contents = url.takeIf { url.isNotBlankOrNull() }
                            ?: GlobalApplication.getInstance().getString(R.string.message_content_not_exist)
                    "$it : $contents"
                }

                // `Channel` and `TalkStore` differ only in their label, and only the coupon's
                // presence is checked, never its contents.
                Type.Channel -> (GlobalApplication.getInstance().getString(R.string.message_coupon_type_channel_coupon)).let {
                    val contents = coupon?.let { "1개" }
                            ?: GlobalApplication.getInstance().getString(R.string.message_content_not_exist)
                    "$it : $contents"
                }

                Type.TalkStore -> (GlobalApplication.getInstance().getString(R.string.message_coupon_type_talk_store_coupon)).let {
                    val contents = coupon?.let { "1개" }
                            ?: GlobalApplication.getInstance().getString(R.string.message_content_not_exist)
                    "$it : $contents"
                }

                else -> ""
            }
        }

    val extraInfo: String?
        get() {
            // Nullable because `Link` and `Text` pass `url` and `text` through unchanged, while
            // the other branches fall back to an empty string.
            return when (additionalType) {
                // A present post shows `getPostTitleOrText()`, or a fixed prefix plus
                // `typeDescription` when that is null. A null post with a non-null `postId` shows
                // the post_delete error string.
                Type.Post -> post?.let {
                    it.getPostTitleOrText().takeIf { postTitleOrText -> postTitleOrText != null }
                            ?: "(내용없음) ${it.typeDescription}"
                } ?: postId?.let {
                    GlobalApplication.getInstance().getString(R.string.message_sender_write_button_error_post_delete)
                } ?: ""

                Type.Link -> url
                Type.Text -> text

                Type.Biz_Form -> {
                    bizForm?.title ?: ""
                }

                else -> ""
            }
        }

    /**
     * A missing key, or a value not readable as a boolean, yields false.
     */
    val isCorrect: Boolean
        get() = additional?.get("is_correct")?.jsonPrimitive?.booleanOrNull ?: false

    val hasThumbnail: Boolean
        get() {
            // Only the exact, case-sensitive value "none" hides the thumbnail; an absent object or
            // key counts as having one.
            val thumbnailType = additional?.get("thumbnail_type")?.jsonPrimitive?.contentOrNull
            return thumbnailType != "none"
        }

    val thumbnailUrl: String?
        get() = imageFile?.fileUrl
}
