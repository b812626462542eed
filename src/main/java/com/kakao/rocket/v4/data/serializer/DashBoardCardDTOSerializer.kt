/*
 * Decodes a dashboard card from JSON in two stages: the whole object is read as a JsonElement tree
 * and card-level fields are pulled from it by key, then each entry of "contents" is decoded with a
 * serializer chosen from the card's own "type". Because that choice depends only on the parent
 * type, every content entry in one card decodes to the same DTO class, and unrecognised or missing
 * types fall to UnknownContentDTO. Tooltip keys are accepted in both "tooltip" and "toolTip"
 * spellings. Decoding needs a JsonDecoder, and encoding always throws.
 */
package com.kakao.rocket.v4.data.serializer

import com.kakao.rocket.ui.picker.utils.toIntOrDefault
import com.kakao.rocket.v4.data.model.AssetStatusBannerContentDTO
import com.kakao.rocket.v4.data.model.BannerContentDTO
import com.kakao.rocket.v4.data.model.BusinessInfoContentDTO
import com.kakao.rocket.v4.data.model.BusinessManagerWebViewContentDTO
import com.kakao.rocket.v4.data.model.CouponContentDTO
import com.kakao.rocket.v4.data.model.DashBoardCardDTO
import com.kakao.rocket.v4.data.model.DashBoardContentDTO
import com.kakao.rocket.v4.data.model.InflowInsightContentDTO
import com.kakao.rocket.v4.data.model.IntegratedReviewBannerContentDTO
import com.kakao.rocket.v4.data.model.KakaoPaySalesContentDTO
import com.kakao.rocket.v4.data.model.MyStoreInfoContentDTO
import com.kakao.rocket.v4.data.model.MyStoreReviewContentDTO
import com.kakao.rocket.v4.data.model.OnBoardingContentDTO
import com.kakao.rocket.v4.data.model.ProfileContentDTO
import com.kakao.rocket.v4.data.model.PublishedPostDTO
import com.kakao.rocket.v4.data.model.QuickActionContentDTO
import com.kakao.rocket.v4.data.model.ReservationContentDTO
import com.kakao.rocket.v4.data.model.SimpleContentDTO
import com.kakao.rocket.v4.data.model.StatisticsContentDTO
import com.kakao.rocket.v4.data.model.TrendingProfileContentDTO
import com.kakao.rocket.v4.data.model.UnknownContentDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object DashBoardCardDTOSerializer : KSerializer<DashBoardCardDTO> {

    // 직렬화 시 사용할 Descriptor
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DashBoardCardDTO") {
        element<String>("type")
        element<Int>("sort")
        element<String>("label")
        element<String>("labelUrl")
        element<String>("dynamicTitle")
        element<Boolean>("hasToolTip")
        element<String>("tooltipTitle")
        element<String>("tooltipContent")
        element<List<String>>("tooltipContents")
        element<Boolean>("hasMore")
        element<List<DashBoardContentDTO>>("contents")
    }

    // 핵심 로직: 여기서 1단계 역직렬화와 2단계 동적 역직렬화를 모두 수행합니다.
    override fun deserialize(decoder: Decoder): DashBoardCardDTO {
        // 이 Serializer는 오직 JSON 형식의 디코딩에만 사용 가능합니다.
        require(decoder is JsonDecoder)

        // 1. 전체 JSON 객체를 JsonElement 트리로 읽어옵니다.
        val jsonElement = decoder.decodeJsonElement()
        // jsonObject throws IllegalArgumentException when the card element is an array or
        // primitive, so a malformed card aborts the whole decode rather than yielding a partial
        // DTO.
        val jsonObject = jsonElement.jsonObject

        // 2. 먼저 "type" 필드를 읽어 카드의 타입을 확인합니다.
        val type = jsonObject["type"]?.jsonPrimitive?.content

        // 3. 각 필드를 읽습니다. (JSON Key의 대소문자 차이 대응)
        val sort = jsonObject["sort"]?.jsonPrimitive?.content
        // contentOrNull turns a JSON null into Kotlin null, unlike the content used for type and
        // sort, which yields the text "null"; jsonPrimitive still throws if the value is an object
        // or array.
        val label = jsonObject["label"]?.jsonPrimitive?.contentOrNull
        val labelUrl = jsonObject["labelUrl"]?.jsonPrimitive?.contentOrNull
        val dynamicTitle = jsonObject["dynamicTitle"]?.jsonPrimitive?.contentOrNull
        // toBoolean is true only for the text "true" in any letter case, so true or "TRUE" give
        // true while 1, "yes" or a missing key give false.
        val hasToolTip = jsonObject["hasToolTip"]?.jsonPrimitive?.content?.toBoolean() ?: false
        // The "tooltipTitle" key wins; "toolTipTitle" is consulted only when that key is absent or
        // null.
        val tooltipTitle = jsonObject["tooltipTitle"]?.jsonPrimitive?.contentOrNull
            ?: jsonObject["toolTipTitle"]?.jsonPrimitive?.contentOrNull
        // Three keys are tried in order and the first non-null value is kept, e.g. a card with
        // only toolTipDescription still gets its tooltip text.
        val tooltipContent =
            jsonObject["tooltipContent"]?.jsonPrimitive?.contentOrNull
                ?: jsonObject["toolTipContent"]?.jsonPrimitive?.contentOrNull
                ?: jsonObject["toolTipDescription"]?.jsonPrimitive?.contentOrNull
        // The safe cast leaves tooltipContents null when the key is missing, null or not an array;
        // inside an array, JSON null items are dropped, while an object item makes jsonPrimitive
        // throw.
        val tooltipContents = (jsonObject["tooltipContents"] as? JsonArray)?.mapNotNull { item ->
            item.jsonPrimitive.contentOrNull
        }
        // Same two-spelling fallback as the title, repeated for the link URL below.
        val tooltipLinkLabel = jsonObject["tooltipLinkLabel"]?.jsonPrimitive?.contentOrNull
            ?: jsonObject["toolTipLinkLabel"]?.jsonPrimitive?.contentOrNull
        val tooltipLinkUrl = jsonObject["tooltipLinkUrl"]?.jsonPrimitive?.contentOrNull
            ?: jsonObject["toolTipLinkUrl"]?.jsonPrimitive?.contentOrNull
        val hasMore = jsonObject["hasMore"]?.jsonPrimitive?.content?.toBoolean() ?: false

        // 4. "contents"라는 이름을 가진 별도의 필드에 있는 내용물을 읽어옵니다.
        val contentsElement = jsonObject["contents"]?.takeUnless { it is JsonNull }?.jsonArray ?: JsonArray(emptyList())

        // 5. 동적 역직렬화를 수행합니다.
        val contents = contentsElement.map { contentJson ->
            // "type" 값에 따라 어떤 DTO 클래스를 사용할지 결정합니다.
            val contentSerializer = selectContentSerializer(type)
            // decodeFromJsonElement reuses the caller's Json configuration for each entry, and the
            // type is matched after lowercasing, so "Banner" and "banner" pick the same DTO. A
            // missing or null contents key arrives here as an empty array, giving an empty list.
            val dto = decoder.json.decodeFromJsonElement(contentSerializer, contentJson)

            // PublishedPostDTO라면 부모 카드 type을 전달한다.
            if (dto is PublishedPostDTO) {
                // Both "comment" and "post" cards decode to PublishedPostDTO, so the copied parent
                // type is what distinguishes a comment item from a post item.
                dto.cardType = type
            }

            dto
        }

        // sort was read with content, so 3 and "3" both reach toIntOrDefault as the text "3", with
        // 0 passed as the default.
        return DashBoardCardDTO(
            type = type,
            sort = sort.toIntOrDefault(0),
            label = label,
            labelUrl = labelUrl,
            dynamicTitle = dynamicTitle,
            hasToolTip = hasToolTip,
            toolTipTitle = tooltipTitle,
            toolTipContent = tooltipContent,
            toolTipContents = tooltipContents,
            toolTipLinkLabel = tooltipLinkLabel,
            toolTipLinkUrl = tooltipLinkUrl,
            hasMore = hasMore,
            contents = contents
        )
    }

    // 직렬화는 지원하지 않습니다.
    override fun serialize(encoder: Encoder, value: DashBoardCardDTO) {
        // Any attempt to encode a card with this serializer, such as Json.encodeToString on a
        // DashBoardCardDTO, ends here with IllegalStateException.
        throw IllegalStateException("Serialization is not supported")
    }

    /**
     * "type" 값에 따라 적절한 Content DTO를 위한 KSerializer를 선택하는 헬퍼 함수
     */
    @Suppress("UNCHECKED_CAST")
    private fun selectContentSerializer(cardType: String?): KSerializer<DashBoardContentDTO> {
        // lowercase()를 추가하여 대소문자 구분을 제거합니다. (예: "Banner" -> "banner")
        return when (cardType?.lowercase()) {
            "quick_action" -> QuickActionContentDTO.serializer()
            "profile" -> ProfileContentDTO.serializer()
            "banner" -> BannerContentDTO.serializer()
            "reservation" -> ReservationContentDTO.serializer()
            "onboarding" -> OnBoardingContentDTO.serializer()
            "trending_profile" -> TrendingProfileContentDTO.serializer()
            "inflow_insight" -> InflowInsightContentDTO.serializer()
            "statistics" -> StatisticsContentDTO.serializer()
            "mystore_info" -> MyStoreInfoContentDTO.serializer()
            "mystore_review" -> MyStoreReviewContentDTO.serializer()
            "comment" -> PublishedPostDTO.serializer()
            "post" -> PublishedPostDTO.serializer()
            "coupon" -> CouponContentDTO.serializer()
            "kakaopay_sales" -> KakaoPaySalesContentDTO.serializer()
            "integrated_review_banner" -> IntegratedReviewBannerContentDTO.serializer()
            "business_info" -> BusinessInfoContentDTO.serializer()

            "store_status_banner",
            "asset_status_banner",
            "channel_status_banner" -> AssetStatusBannerContentDTO.serializer()
            "simple" -> SimpleContentDTO.serializer()

            "ai_manager_suggestion" -> BusinessManagerWebViewContentDTO.serializer()

            // 위 목록에 없는 모든 타입은 UnknownContentDTO로 처리
            else -> UnknownContentDTO.serializer()
        } as KSerializer<DashBoardContentDTO>
    }
}
