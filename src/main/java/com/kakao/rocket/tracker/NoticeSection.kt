/*
 * Section name shared by NoticePage and, through it, by the notice actions that reference that
 * page.
 */
package com.kakao.rocket.tracker

data object NoticeSection : Section {
    override val section: String = "공지사항"
}
