/*
 * Post list state: still loading, or all the posts loaded so far.
 */
package com.kakao.rocket.aimessage.viewmodel

import com.kakao.rocket.model.PublishedPost

sealed interface PostListState {
    data object Loading : PostListState
    data class Success(val postList: List<PublishedPost>) : PostListState
}
