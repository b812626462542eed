package com.kakao.rocket.comment.ui

/**
 * Upper bound on comment length in characters.
 */
private const val MAX_COMMENT_LENGTH = 500
