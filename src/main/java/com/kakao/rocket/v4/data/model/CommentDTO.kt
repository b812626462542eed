/*
 * Holds a comment as decoded from serialized data and converts it into the app's Comment model,
 * copying most fields one to one.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Comment
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that leaves out any
 * field; missing ids, counts and timestamps become 0.
 */
@Serializable
data class CommentDTO(
    val id : Long = 0,
    val postId : Long = 0,
    val parentId : Long = 0,
    val replyToNickname: String? = null,
    val author : ServiceUserDTO? = null,
    val contents : List<DecoratorDTO>? = null,
    val likeCount : Int = 0,
    val replyCount : Int? = null,
    val pinned : Boolean? = null,
    val channelLiked : Boolean = false,
    val liked : Boolean = false,
    val channelReplied : Boolean? = null,
    val managerName  : String? = null,
    val status : String? = null,
    val hiddenProfile : Boolean = false,
    val createdAt : Long = 0,
    val profileId : Int? = null
) {
    fun toModel(): Comment {
        // Author and each content item go through their own toModel; a null contents list stays
        // null rather than empty, while a null status becomes an empty string.
        return Comment(
            id = id,
            postId = postId,
            parentId = parentId,
            replyToNickname = replyToNickname,
            author = author?.toModel(),
            contents = contents?.map { it.toModel() }?.toMutableList(),
            likeCount = likeCount,
            replyCount = replyCount,
            pinned = pinned,
            channelLiked = channelLiked,
            liked = liked,
            channelReplied = channelReplied,
            managerName = managerName,
            status = status ?: "",
            hiddenProfile = hiddenProfile,
            createdAt = createdAt,
            profileId = profileId
        )
    }

}
