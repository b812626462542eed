/*
 * Suspending request that lowers the like count at unlikeUrl through schieleRepository.
 */
package com.kakao.tv.sis.bridge.viewer.original

private suspend fun SisViewModel.decreaseLikeCountRequest(unlikeUrl:String) =
    schieleRepository.decreaseLikeCount(unlikeUrl)
