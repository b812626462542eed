/*
 * Suspending request that raises the like count at likeUrl through schieleRepository.
 */
package com.kakao.tv.sis.bridge.viewer.original

private suspend fun SisViewModel.increaseLikeCountRequest(likeUrl:String) =
    schieleRepository.increaseLikeCount(likeUrl)
