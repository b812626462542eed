/*
 * Holds seven on/off flags for talk and story profile status, search and visibility, each false
 * unless decoded JSON sets it.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ProfileSetup(
    @JsonNames("talkStatus") @JvmField var talkStatus: Boolean = false,
    @JsonNames("talkSearchable") @JvmField var talkSearchable: Boolean = false,
    @JsonNames("talkVisible") @JvmField var talkVisible: Boolean = false,
    @JsonNames("chatOpenFlag") @JvmField var chatOpenFlag: Boolean = false,
    @JsonNames("storyStatus") @JvmField var storyStatus: Boolean = false,
    @JsonNames("storySearchable") @JvmField var storySearchable: Boolean = false,
    @JsonNames("storyVisible") @JvmField var storyVisible: Boolean = false
) : java.io.Serializable
