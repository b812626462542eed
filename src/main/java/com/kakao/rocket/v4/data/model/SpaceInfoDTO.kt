package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes; absent spaceId becomes 0.
 */
@Serializable
data class SpaceInfoDTO(
    val spaceId: Long = 0L,
    val spaceType: String? = null,
    val spaceName: String? = null,
    val spaceProfileImage: String? = null,
    val representativeAsset: RepresentativeAssetDTO? = null,
    val connections: List<ConnectionDTO> = emptyList(),
    val talkChannel: TalkChannelDTO? = null,
    val mystore: MyStoreDTO? = null,
)
