/*
 * Holds the settings chosen while writing a post in one data class of mutable fields, which is
 * Serializable so the whole set can be passed as one value.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.activity.ToPublishTo
import java.io.Serializable

/**
 * Nullable fields default to null, which stays distinct from any chosen value; every
 * switch-enabled flag defaults to true.
 */
data class PostWriteSettings(
    var publishType: PublishType? = null,
    var isAdultPost: Boolean? = null,
    var publishAt: Long? = null,
    var isCommentable: Boolean? = null,
    var isUnlisted: Boolean? = null,
    var isAdultProfile: Boolean = false,
    var isPrivate: Boolean = false,
    var postStatus: PostStatus? = null,
    var uploadedPublishAt: Long = 0L,
    var isCommentableSwitchEnabled: Boolean = true,
    var isMessageOnlySwitchEnabled: Boolean = true,
    var isAuthenticatedPostSwitchEnabled: Boolean = true,
    var isPrivatePostSwitchEnabled: Boolean = true,
    var profileId: String = "",
    var showMyStoreOption: Boolean = false,
    var isMyStoreOptionSwitchEnabled: Boolean = true,
    var publishTo: ToPublishTo = ToPublishTo(1),
    var exposureEndAt: Long? = null
) : Serializable
