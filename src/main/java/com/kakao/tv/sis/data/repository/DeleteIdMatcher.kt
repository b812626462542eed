/*
 * Predicate object that matches a Comment whose id equals the given id.
 */
package com.kakao.tv.sis.data.repository

internal class DeleteIdMatcher(private val id: Long) : (Comment) -> Boolean {
    override fun invoke(it: Comment): Boolean = it.id == id
}
