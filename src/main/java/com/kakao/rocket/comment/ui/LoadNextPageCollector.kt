/*
 * Each value received calls loadMoreComments, whether it is true or false, so false values must be
 * filtered out upstream, for example by LoadNextPageFilter.
 */
package com.kakao.rocket.comment.ui

import com.kakao.rocket.comment.CommentListViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadNextPageCollector(
    private val viewModel: CommentListViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadMoreComments()
    }
}
