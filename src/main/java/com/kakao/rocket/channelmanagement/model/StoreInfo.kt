/*
 * Describes a store's listing data as decoded from JSON, including its address, category,
 * opening-hour flags and per-section content counts. Wire keys are mapped to Kotlin properties
 * through SerialName, and the nested Result enum turns Y/N flags into Boolean helpers.
 */
package com.kakao.rocket.channelmanagement.model

import com.kakao.rocket.feature.mystore.core.model.StoreCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty JSON object still decodes.
 */
@Serializable
data class StoreInfo(
    @SerialName("own_place_id")
    val ownPlaceId: Int = 0,

    @SerialName("confirm_id")
    val confirmId: Int = 0,

    @SerialName("place_name")
    val placeName: String? = null,

    @SerialName("display_address")
    val displayAddress: String? = null,
    val category: StoreCategory? = null,
    val openhour: OpenHour? = null,
    val store: Store? = null,
) {
    @Serializable
    data class Store(
        val photo: Contents? = null,
        val menu: Content? = null,
        val tag: Content? = null,
        @SerialName("offer_service")
        val offerService: Content? = null,
        val phone: Content? = null,
        val homepage: Content? = null,
    ) {
        /**
         * Both fields lack defaults, so a JSON object missing either key fails to decode.
         */
        @Serializable
        data class Contents(
            val count: Int,
            val contentList: List<String>,
        )

        @Serializable
        data class Content(
            val count: Int,
            val content: String,
        )
    }

    /**
     * Without a SerialName, closedDay is read from the key "closedDay". The four Result flags are
     * required, while a missing time decodes as "".
     */
    @Serializable
    data class OpenHour(
        val closedDay: Result,

        @SerialName("before_opened")
        val beforeOpened: Result,
        val opened: Result,
        val closed: Result,
        @SerialName("start_time")
        val startTime: String = "",
        @SerialName("end_time")
        val endTime: String = ""
    ) {
        fun beforeOpened(): Boolean {
            return beforeOpened.isYes()
        }

        fun isClosed(): Boolean {
            return closed.isYes()
        }

        fun isOpen() = opened.isYes()
    }

    @Serializable
    enum class Result {
        /**
         * Only the exact strings "Y" or "N" decode; any other value makes decoding throw.
         */
        Y, N;

        fun isNo(): Boolean {
            return this == N
        }
        fun isYes(): Boolean {
            return this == Y
        }
    }
}
