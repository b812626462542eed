/*
 * Maps the leverage sub-type string of a plus attachment to a fixed set of kinds, each giving a
 * content class and a view item factory. Callers pass the attachment's leverage info or a raw tag.
 * The companion resolves it to a constant, falling back to UPDATE, and then either reads the
 * content class or builds the view item. The view item is created through the constant's own
 * override, so adding a kind means adding both a class and a factory.
 */
package com.kakao.rocket.bubble.plusleverage

import android.content.Context

import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCommerceContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusFeedContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusQuizContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusUnknownContent
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusCarouselViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusCommerceViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusDefaultViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusFeedViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusListViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.PlusQuizViewItem
import com.kakao.rocket.util.Strings

/**
 * itemClass is null for the kinds that have no parsable content model.
 */
enum class PlusLeverageType constructor(val type: String, val itemClass: Class<out PlusContent>?) {
    FEED("feed", PlusFeedContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusFeedViewItem(context, attachment)
        }
    },
    LIST("list", PlusListContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusListViewItem(context, attachment)
        }
    },
    COMMERCE("commerce", PlusCommerceContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusCommerceViewItem(context, attachment)
        }
    },
    CAROUSEL("carousel", PlusCarouselContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusCarouselViewItem(context, attachment)
        }
    },
    QUIZ("quiz", PlusQuizContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusQuizViewItem(context, attachment)
        }
    },
    /**
     * UPDATE is also the fallback for any unmatched or null tag, so unknown sub-types render with
     * the default view.
     */
    UPDATE("update", PlusUnknownContent::class.java) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusDefaultViewItem(context, attachment)
        }
    },
    /**
     * ILLEGAL and OMIT have no content class and render with the default view item.
     */
    ILLEGAL("illegal", null) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusDefaultViewItem(context, attachment)
        }
    },
    OMIT("omit", null) {
        override fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return PlusDefaultViewItem(context, attachment)
        }
    };

    internal abstract fun getViewItem(context: Context, attachment: PlusLeverageAttachment): PlusLeverageViewItem

    companion object {
        /**
         * Scans the constants in declaration order and compares case-insensitively. For example,
         * "Feed" gives FEED, while "poll" or null gives UPDATE.
         */
        private fun getType(tagType: String?): PlusLeverageType {
            var type = UPDATE
            for (t in values()) {
                // The null check sits inside the loop, so a null tag never matches and the default
                // survives.
                if (tagType != null && Strings.equalsIgnoreCase(tagType, t.type)) {
                    type = t
                    break
                }
            }
            return type
        }

        /**
         * A null info or a null subType both resolve to UPDATE.
         */
        fun getType(leverageInfo: PlusLeverageInfo?): PlusLeverageType {
            return getType(leverageInfo?.subType)
        }

        /**
         * Returns null for "illegal" and "omit", and PlusUnknownContent for any unrecognised tag.
         */
        fun getClass(tagType: String?): Class<out PlusContent>? {
            return getType(tagType).itemClass
        }

        /**
         * Resolves the kind from the attachment's own leverage info, not from the type of its
         * content.
         */
        fun getItem(context: Context, leverageAttachment: PlusLeverageAttachment): PlusLeverageViewItem {
            return getType(leverageAttachment.leverageInfo).getViewItem(context, leverageAttachment)
        }
    }
}
