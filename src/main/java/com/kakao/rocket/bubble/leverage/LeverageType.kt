/*
 * Maps a string subtype to a kind of rich message bubble, giving for each kind the Content class
 * tied to it and the view item that renders it. Lookup starts from a LeverageInfo's subType or a
 * raw tag and goes through the private getType, which matches case-insensitively and falls back to
 * UPDATE, so every input yields some constant. getItem chains that lookup with the chosen
 * constant's own getViewItem, which each constant overrides to build its matching view item.
 */
package com.kakao.rocket.bubble.leverage

import android.content.Context
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.model.content.CommerceContent
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.bubble.leverage.model.content.UnknownContent
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.content.CarouselViewItem
import com.kakao.rocket.bubble.leverage.view.content.CommerceViewItem
import com.kakao.rocket.bubble.leverage.view.content.DefaultViewItem
import com.kakao.rocket.bubble.leverage.view.content.FeedViewItem
import com.kakao.rocket.bubble.leverage.view.content.ListViewItem
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem
import com.kakao.rocket.bubble.leverage.view.content.skeleton.SkeletonViewItem
import com.kakao.rocket.util.Strings

/**
 * type is the tag text matched against, and itemClass is the Content class for that tag, which is
 * null for ILLEGAL, OMIT and SKELETON.
 */
enum class LeverageType(
    val type: String,
    val itemClass: Class<out Content>?
) {
    FEED("feed", FeedContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return FeedViewItem(context, attachment)
        }
    },
    LIST("list", ListContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return ListViewItem(context, attachment)
        }
    },
    COMMERCE("commerce", CommerceContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return CommerceViewItem(context, attachment)
        }
    },
    CAROUSEL("carousel", CarouselContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return CarouselViewItem(context, attachment)
        }
    },
    /**
     * UPDATE is also the fallback for unknown or null tags, so getClass returns UnknownContent for
     * them and getItem builds a DefaultViewItem.
     */
    UPDATE("update", UnknownContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return DefaultViewItem(context, attachment)
        }
    },
    /**
     * Because itemClass is null, getClass returns null for an "illegal" tag.
     */
    ILLEGAL("illegal", null) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return DefaultViewItem(context, attachment)
        }
    },
    OMIT("omit", null) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return DefaultViewItem(context, attachment)
        }
    },
    /**
     * PREVIEW shares FeedContent with FEED, so both tags give the same Content class but different
     * view items.
     */
    PREVIEW("preview", FeedContent::class.java) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return MessagePreViewFeedViewItem(context, attachment)
        }
    },
    SKELETON("skeleton", null) {
        override fun getViewItem(
            context: Context,
            attachment: LeverageAttachment
        ): LeverageViewItem {
            return SkeletonViewItem(context, attachment)
        }
    };


    /**
     * Internal, so only code in this module builds view items directly, while other callers use
     * getItem.
     */
    internal abstract fun getViewItem(context: Context, attachment: LeverageAttachment): LeverageViewItem

    companion object {
        private fun getType(tagType: String?): LeverageType {
            // values() is scanned in declaration order, and the null check makes a null tag match
            // nothing; for example "Feed" matches FEED, while "banner" matches nothing and yields
            // UPDATE.
            val type = values().firstOrNull {
                tagType != null && Strings.equalsIgnoreCase(tagType, it.type)
            }

            return type ?: UPDATE
        }

        fun getType(leverageInfo: LeverageInfo?): LeverageType {
            // A null leverageInfo passes a null subType, which resolves to UPDATE.
            return getType(leverageInfo?.subType)
        }

        fun getClass(tagType: String?): Class<out Content>? {
            return getType(tagType).itemClass
        }

        fun getItem(context: Context, leverageAttachment: LeverageAttachment)
                : LeverageViewItem =
            getType(leverageAttachment.leverageInfo).getViewItem(context, leverageAttachment)

    }
}
