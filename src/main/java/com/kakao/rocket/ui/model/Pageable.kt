package com.kakao.rocket.ui.model

/**
 * 페이징된 데이터를 표현하는 공통 인터페이스.
 * 페이지네이션 정보를 표준화한다.
 */
interface Pageable<T> {
    val items: List<T>
    val currentPage: Int get() = 1
    val totalPages: Int get() = 1
    val hasMorePages: Boolean get() = false

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Pages count from 1, so a currentPage of 0 is not first.
     */
    fun isFirstPage(): Boolean = currentPage == 1
}
