package com.kakao.rocket.comment

import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel

/**
 * State를 기반으로 표시 아이템 리스트 계산
 */
internal fun buildDisplayItems(state: CommentListState): List<CommentBaseUiModel> {
    val visibleComments = mutableListOf<CommentBaseUiModel>()

    state.comments.forEach { comment ->
        // 0. 모더레이션 상태 처리
        // "D", "L": 답글이 없으면 숨김
        if (comment.status in listOf("D", "L") && comment.rawReplyCount <= 0) {
            return@forEach
        }

        // "D", "L", "T": 상호작용 비활성화, 차단 해제된 "B": 원문 표시
        val mainComment = (if (comment.status in listOf("D", "L", "T")) comment.copy(isLongPressEnabled = false, showLikeSection = false, showReplyButton = false) else comment).let {
            // The original text replaces the blocked view only when revealed, the status is "B"
            // and original content exists.
            if (state.revealedBlockedCommentIds.contains(comment.commentId) && comment.status == "B" && comment.originalContent != null) {
                it.copy(
                    content = comment.originalContent,
                    restrictionContent = null
                )
            } else {
                it
            }
        }.let { mainModel ->
            if (state.loadingSubCommentIds.contains(comment.commentId)) {
                mainModel.copy(isLoadingSubComments = true)
            } else {
                mainModel
            }
        }

        val shouldPersistParentHighlight = state.persistentHighlightTargetInfo?.isTargetComment(comment.commentId) == true
        val shouldHighlightParent = state.highlightTargetInfo?.isTargetComment(comment.commentId) == true

        // 본 댓글 추가 (하이라이트 상태 업데이트) - 순서 중요: 본 댓글 다음 대댓글들
        visibleComments.add(
            mainComment
                .let { if (shouldPersistParentHighlight) it.copy(needNotiHighlight = true) else it }
                .let { if (shouldHighlightParent) it.copy(needHighlight = true) else it }
                .let { if (state.expandedCommentIds.contains(comment.commentId)) it.copy(isExpandSubCommentsButtonVisible = false) else it }
        )

        // 펼쳐진 상태면 대댓글과 '답글 더보기' 버튼 즉시 추가
        if (state.expandedCommentIds.contains(comment.commentId)) {
            val locallyAdded = state.locallyAddedSubComments[comment.commentId] ?: emptyList()
            val allSubs = state.subCommentMap[comment.commentId] ?: emptyList()

            // 로컬 댓글 중 이 부모가 타겟이거나 타겟이 없는 것만 선별
            val filteredLocallyAdded: List<CommentBaseUiModel.SubCommentUiModel> = locallyAdded.filter { model ->
                val target = state.localSubInsertionTargets[model.commentId]
                // Replies with no insertion target, or targeting this parent, stay at the top in
                // their local order; the rest are placed after their target below.
                target == comment.commentId || target == null
            }

            // 다른 댓글을 타겟으로 하는 로컬 댓글은 타겟 위치에 따로 삽입
            val filteredLocallyAddedUpdate = locallyAdded - filteredLocallyAdded.toSet()

            // 로컬 추가 + 서버 로드
            val combinedSubs = mutableListOf<CommentBaseUiModel.SubCommentUiModel>()
            combinedSubs.addAll(filteredLocallyAdded)
            combinedSubs.addAll(allSubs)

            // 타겟 댓글 바로 뒤에 삽입, 타겟이 없으면 맨 앞에 삽입
            filteredLocallyAddedUpdate.forEach { subUiModel ->
                val targetId = state.localSubInsertionTargets[subUiModel.commentId]
                var located = false
                // Each insert goes right after its target, so several local replies for one target
                // end up reversed: inserting A then B after T gives T, B, A.
                for (i in combinedSubs.indices) {
                    if (combinedSubs[i].commentId == targetId) {
                        combinedSubs.add(i + 1, subUiModel)
                        located = true
                        break
                    }
                }
                // A target absent from the merged list puts the reply at the top.
                if (!located) {
                    combinedSubs.add(0, subUiModel)
                }
            }

            // 모더레이션 필터링, 차단 해제 및 하이라이트 처리
            val processedSubs = combinedSubs.filterNot { it.status in listOf("D", "L") }.map { sub ->
                sub.let {
                    if (state.revealedBlockedCommentIds.contains(sub.commentId) && sub.status == "B" && sub.content != null) {
                        it.copy(
                            restrictionContent = null
                        )
                    } else {
                        it
                    }
                }.let { subModel ->
                    val shouldHighlightSub = state.highlightTargetInfo?.isTargetSubComment(comment.commentId, subModel.commentId) == true
                    // A transient highlight wins; the persistent one applies only when no
                    // transient highlight matches.
                    if (shouldHighlightSub) {
                        subModel.copy(needHighlight = true)
                    } else {
                        val shouldPersistSubHighlight = state.persistentHighlightTargetInfo?.isTargetSubComment(comment.commentId, subModel.commentId) == true
                        if (shouldPersistSubHighlight) {
                            subModel.copy(needNotiHighlight = true)
                        } else subModel
                    }
                }
            }

            visibleComments.addAll(processedSubs)

            val hasRemoteSubComments = allSubs.isNotEmpty()

            /**
             * 더보기 버튼 노출 기준:
             * 1. 서버 답글을 아직 불러오지 않았다면, 답글 수가 로컬 추가 답글 수보다 많은 경우
             * 2. 서버 답글을 불러왔다면, 다음 페이지(hasNext)가 있는 경우
             */
            val mapHasNext = state.subCommentHasNext[comment.commentId]
            // Once any server reply is loaded, only the stored hasNext counts and a missing entry
            // means none; before that, 5 replies with 2 added locally shows the button.
            val hasNextSubComments = if (hasRemoteSubComments) {
                // 서버에서 데이터를 한 번이라도 가져왔다면 hasNext 기반으로만 판단
                mapHasNext ?: false
            } else {
                // 아직 서버 데이터를 가져오지 않았다면, 로컬 데이터 개수와 전체 개수로 판단
                comment.rawReplyCount > locallyAdded.size
            }

            // Every expanded comment ends with this row, whether or not more replies remain.
            visibleComments.add(
                CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel(
                    parentCommentId = comment.commentId,
                    isLoadMoreButtonVisible = hasNextSubComments,
                    isLoading = state.loadingMoreSubCommentIds.contains(comment.commentId)
                )
            )
        }
    }

    val finalDisplayItems = mutableListOf<CommentBaseUiModel>()
    // 앞쪽 추가 로딩 프로그레스바 상단 배치
    if (state.isLoadingPrevious) {
        finalDisplayItems.add(CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel)
    }

    finalDisplayItems.addAll(visibleComments)

    // 뒷쪽 추가 로딩 프로그레스바 하단 배치
    if (state.isLoadingMore) {
        finalDisplayItems.add(CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel)
    }

    return finalDisplayItems
}
