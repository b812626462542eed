/*
 * Records the content ids a feed session has viewed, liked, bookmarked, displayed, clicked or
 * shared. Each category is a LinkedHashSet holding at most 5 ids in recency order, oldest first.
 * Adds go through addToLimitedSet, which moves an existing id to the end and evicts from the
 * front. Cancels and unmarked flags remove the id, and setViewedContent replays a content list
 * into the viewed, liked and bookmarked sets.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.ads.feed.FeedAdSessionInfo
import java.util.LinkedHashSet

internal class FeedSessionTracker : FeedAdSessionInfo() {

    /**
     * Insertion order is what eviction relies on: first() is always the oldest id.
     */
    private val viewedContents = LinkedHashSet<String>(5)
    private val likedContents = LinkedHashSet<String>(5)
    private val bookmarkedContents = LinkedHashSet<String>(5)
    private val displayedContents = LinkedHashSet<String>(5)
    private val clickedContents = LinkedHashSet<String>(5)
    private val sharedContents = LinkedHashSet<String>(5)

    /**
     * These properties expose the same mutable set instances that the getters return typed as
     * read-only Set.
     */
    val viewed = viewedContents
    val liked = likedContents
    val bookmarked = bookmarkedContents
    val displayed = displayedContents
    val clicked = clickedContents
    val shared = sharedContents

    fun getViewedContents(): Set<String> = viewedContents

    fun getLikedContents(): Set<String> = likedContents

    fun getBookmarkedContents(): Set<String> = bookmarkedContents

    fun getDisplayedContents(): Set<String> = displayedContents

    fun getClickedContents(): Set<String> = clickedContents

    fun getSharedContents(): Set<String> = sharedContents

    fun addClickedContent(id: String) {
        addToLimitedSet(clickedContents, id)
    }

    fun removeClickedContent(id: String) {
        removeFromSet(clickedContents, id)
    }

    fun addSharedContent(id: String) {
        addToLimitedSet(sharedContents, id)
    }

    fun addDisplayedContent(id: String) {
        addToLimitedSet(displayedContents, id)
    }

    // Moves the value to the end of the set and keeps only the 5 most recent entries.
    private fun addToLimitedSet(set: LinkedHashSet<String>, value: String) {
        // Example: with [a,b,c,d,e], adding b gives [a,c,d,e,b]; then adding f makes 6 entries, so
        // a is dropped, giving [c,d,e,b,f]. Re-adding the last id changes nothing.
        if (set.contains(value)) {
            if (set.last() == value) {
                return
            }
            set.remove(value)
        }
        set.add(value)
        while (set.size > 5) {
            set.remove(set.first())
        }
    }

    private fun removeFromSet(set: LinkedHashSet<String>, value: String) {
        set.remove(value)
    }

    override fun onBookmarkCancelContent(id: String) {
        removeFromSet(bookmarkedContents, id)
    }

    override fun onBookmarkContent(id: String) {
        addToLimitedSet(bookmarkedContents, id)
    }

    override fun onLikeCancelContent(id: String) {
        removeFromSet(likedContents, id)
    }

    override fun onLikeContent(id: String) {
        addToLimitedSet(likedContents, id)
    }

    override fun onViewContent(id: String) {
        addToLimitedSet(viewedContents, id)
    }

    override fun setViewedContent(contents: List<ContentInfo>) {
        // Only the last 5 entries can survive the limit. They are applied in order, so later
        // contents end up most recent, and an unliked or unbookmarked entry removes its id.
        val list = if (contents.size > 5) contents.takeLast(5) else contents
        list.forEach {
            addToLimitedSet(viewedContents, it.id)
            if (it.liked) {
                addToLimitedSet(likedContents, it.id)
            } else {
                removeFromSet(likedContents, it.id)
            }
            if (it.bookmarked) {
                addToLimitedSet(bookmarkedContents, it.id)
            } else {
                removeFromSet(bookmarkedContents, it.id)
            }
        }
    }

}
