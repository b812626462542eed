/*
 * Keeps an ordered list of PlaybackItem entries together with a cursor, current, that marks one of
 * them. Each add, addAll and removal override runs under one private lock and keeps the cursor in
 * step: the first item added to an empty list becomes current, and removing the current item moves
 * the cursor to a neighbour. next and previous step the cursor and return the new item, or null at
 * either end.
 */
package com.kakao.kampplayer.player

import androidx.annotation.Keep
import androidx.media3.common.MediaItem

import java.util.function.UnaryOperator

@Keep
class PlayList : ArrayList<PlaybackItem>() {
    /**
     * Guards the cursor and the overridden changes; synchronized is reentrant, so next calling
     * hasNext and currentIndex while already holding it does not block.
     */
    private val lock = Any()
    private var _current: PlaybackItem? = null

    override val size : Int
        get() = super.size
    /**
     * Setting current does not check membership; an item not in the list gives currentIndex -1, so
     * hasNext and hasPrevious both return false.
     */
    var current: PlaybackItem?
        get() = synchronized(lock) { _current }
        set(value) {
            synchronized(lock) { _current = value }
        }

    /**
     * On an empty list the incoming collection's first element becomes current; an empty
     * collection makes elementAt throw, which is caught and leaves current null.
     */
    override fun addAll(elements: Collection<PlaybackItem>): Boolean {
        synchronized(lock) {
            if (this.isEmpty()) {
                _current = try {
                    elements.elementAt(0)
                } catch (e: Exception) {
                    null
                }
            }
            return super.addAll(elements)
        }
    }

    override fun contains(element: PlaybackItem) = super.contains(element)

    override fun indexOf(element: PlaybackItem) = super.indexOf(element)

    override fun lastIndexOf(element: PlaybackItem) = super.lastIndexOf(element)

    override fun add(element: PlaybackItem): Boolean {
        synchronized(lock) {
            if (this.isEmpty()) {
                _current = element
            }
            return super.add(element)
        }
    }

    /**
     * Removing the current item first steps the cursor back, or forward if it was first: [A, B, C]
     * with current B becomes [A, C] with current A.
     */
    override fun remove(element: PlaybackItem): Boolean {
        synchronized(lock) {
            if (element == _current) {
                _current = previous() ?: next()
            }
            return super.remove(element)
        }
    }

    override fun add(index: Int, element: PlaybackItem) {
        synchronized(lock) {
            if (this.isEmpty()) {
                _current = element
            }
            super.add(index, element)
        }
    }

    override fun addAll(index: Int, elements: Collection<PlaybackItem>): Boolean {
        synchronized(lock) {
            if (this.isEmpty()) {
                _current = try {
                    elements.elementAt(0)
                } catch (e: Exception) {
                    null
                }
            }
            return super.addAll(index, elements)
        }
    }

    /**
     * Returns -1 when current is null or no longer in the list.
     */
    fun currentIndex() = synchronized(lock) { indexOf(_current) }

    /**
     * Returns the first item whose mediaId and URI both equal the MediaItem's; a null mediaItem
     * compares both against null.
     */
    internal operator fun get(mediaItem: MediaItem?): PlaybackItem? {
        for (item in this) {
            if (item.mediaId == mediaItem?.mediaId &&
                item.uri == mediaItem?.localConfiguration?.uri
            )
                return item
        }
        return null
    }

    /**
     * [A, B, C] with current B gives index 1 and 2 < 3, so true; with current C, 3 < 3 is false.
     */
    fun hasNext(): Boolean {
        synchronized(lock) {
            return (_current != null && currentIndex()
                .let { if (it == -1) false else it + 1 < this.size })
        }
    }


    fun hasPrevious(): Boolean {
        synchronized(lock) {
            return (_current != null && currentIndex()
                .let { if (it == -1) false else it - 1 > -1 })
        }
    }

    /**
     * At the end, or with no current item, returns null and leaves the cursor where it was.
     */
    fun next(): PlaybackItem? {
        synchronized(lock) {
            if (hasNext()) {
                return get(currentIndex().plus(1)).also { _current = it }
            }
            return null
        }
    }

    fun previous(): PlaybackItem? {
        synchronized(lock) {
            if (hasPrevious()) {
                return get(currentIndex().minus(1)).also { _current = it }
            }
            return null
        }
    }

    fun remaining() = synchronized(lock) { this.size < Int.MAX_VALUE }

    /**
     * Searches backward, then forward, for the nearest survivor: [A, B, C, D] with current C,
     * removing [B, C], makes A current; removing every item leaves null.
     */
    override fun removeAll(elements: Collection<PlaybackItem>): Boolean {
        synchronized(lock) {
            val cur = _current
            if (cur != null && cur in elements) {
                val idx = indexOf(cur)
                _current = (idx - 1 downTo 0).map { get(it) }.firstOrNull { it !in elements }
                    ?: (idx + 1 until size).map { get(it) }.firstOrNull { it !in elements }
            }
            return super.removeAll(elements)
        }
    }

    /**
     * get(index) throws for a bad index before the cursor moves.
     */
    override fun removeAt(index: Int): PlaybackItem =
        synchronized(lock) {
            if (get(index) == _current) {
                _current = previous() ?: next()
            }
            super.removeAt(index)
        }

    /**
     * The index is taken before removal: [A, B, C, D] with current C, removeRange(1, 3) leaves [A,
     * D] with current A; an emptied list leaves null.
     */
    override fun removeRange(fromIndex: Int, toIndex: Int) {
        synchronized(lock) {
            val index = _current?.let { indexOf(_current) } ?: -1
            super.removeRange(fromIndex, toIndex)
            // the current item was inside the removed range
            if (fromIndex <= index && index < toIndex) {
                _current = try {
                    get(0)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * After replacing, the cursor is cleared, so next and previous return null until current is
     * set again.
     */
    override fun replaceAll(operator: UnaryOperator<PlaybackItem>) {
        synchronized(lock) {
            super.replaceAll(operator)
            _current = null
        }
    }
}
