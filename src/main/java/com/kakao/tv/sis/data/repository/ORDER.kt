package com.kakao.tv.sis.data.repository

/**
 * The order the comment list is loaded in: the newest first or the most recommended first.
 */
enum class ORDER {
    LATEST,
    RECOMMEND
}
