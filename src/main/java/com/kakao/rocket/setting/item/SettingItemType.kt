/*
 * Maps each kind of settings row to its item class and to a factory for its view holder. A list
 * adapter can use this to turn an item into an integer view type and that integer back into a
 * holder. A constant's ordinal serves as the view type: getItemViewType finds the constant for an
 * item, and createViewHolder(context, viewType) indexes the entries by that ordinal and asks the
 * constant to inflate its binding. A companion map from item class to constant is filled once from
 * all entries and is consulted when resolving an item.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ItemSettingDividerBinding
import com.kakao.rocket.databinding.ItemSettingHeaderBinding
import com.kakao.rocket.databinding.ItemSettingImageListBinding
import com.kakao.rocket.databinding.ItemSettingMainBinding
import com.kakao.rocket.databinding.ItemSettingNormalBinding
import com.kakao.rocket.databinding.ItemSettingNoticeBinding
import com.kakao.rocket.databinding.ItemSettingProfileBinding
import com.kakao.rocket.databinding.ItemSettingSimpleBinding
import com.kakao.rocket.databinding.ItemSettingWalletBinding

/**
 * clazz keys the companion map; if two constants shared a class, the later one in declaration
 * order would replace the earlier in the map.
 */
enum class SettingItemType(private val clazz: Class<out BaseSettingItem>) {
    GROUP_HEADER(GroupHeaderItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return GroupHeaderItem.ViewHolder(ItemSettingHeaderBinding.inflate(LayoutInflater.from(context)))
        }
    },
    MAIN_ITEM(MainSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return MainSettingItem.ViewHolder(ItemSettingMainBinding.inflate(LayoutInflater.from(context)))
        }
    },
    NOTICE_BANNER(NoticeItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return NoticeItem.ViewHolder(ItemSettingNoticeBinding.inflate(LayoutInflater.from(context)))
        }
    },
    DIVIDER(DividerItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return DividerItem.ViewHolder(ItemSettingDividerBinding.inflate(LayoutInflater.from(context)))
        }
    },
    NORMAL_ITEM(NormalSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return NormalSettingItem.ViewHolder(ItemSettingNormalBinding.inflate(LayoutInflater.from(context)))
        }
    },
    SIMPLE(SimpleSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return SimpleSettingItem.ViewHolder(ItemSettingSimpleBinding.inflate(LayoutInflater.from(context)))
        }
    },
    PROFILE(ProfileSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return ProfileSettingItem.ViewHolder(ItemSettingProfileBinding.inflate(LayoutInflater.from(context)))
        }
    },
    IMAGE_LIST(ImageListSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return ImageListSettingItem.ViewHolder(ItemSettingImageListBinding.inflate(LayoutInflater.from(context)))
        }
    },
    /**
     * SWITCH reuses the normal row binding with its own holder class.
     */
    SWITCH(SwitchSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return SwitchSettingItem.ViewHolder(ItemSettingNormalBinding.inflate(LayoutInflater.from(context)))
        }
    },
    WALLET(WalletSettingItem::class.java) {
        override fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*> {
            return WalletSettingItem.ViewHolder(ItemSettingWalletBinding.inflate(LayoutInflater.from(context)))
        }
    };

    internal fun inflate(context: Context, layoutRes: Int): View {
        return View.inflate(context, layoutRes, null)
    }

    /**
     * Each constant inflates its binding without a parent, so the returned view has no layout
     * params until the companion sets them.
     */
    abstract fun createViewHolder(context: Context): BaseSettingItem.ViewHolder<*>

    companion object {
        // Filled in the companion init from every entry and read only by getItemViewType.
        private var classMap: MutableMap<Class<out BaseSettingItem>, SettingItemType> = HashMap()
        fun createViewHolder(context: Context, viewType: Int): BaseSettingItem.ViewHolder<*> {
            // viewType is used as an index into entries, that is, as an ordinal: 6 gives PROFILE,
            // and a value outside the entry range throws from the list lookup.
            val viewHolder: BaseSettingItem.ViewHolder<*> = entries.get(viewType).createViewHolder(context)
            // Full width and content height are set here because the inflated view had no parent
            // to supply layout params.
            viewHolder.itemView.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            return viewHolder
        }

        fun getItemViewType(baseSettingItem: BaseSettingItem): SettingItemType? {
            // A subclass that is not listed itself resolves to its nearest listed ancestor, so a
            // class extending ProfileSettingItem maps to PROFILE after one step up.
            var clazz: Class<*> = baseSettingItem.javaClass
            // Walk up the class hierarchy until a registered item class is found
            while (BaseSettingItem::class.java.isAssignableFrom(clazz)) {
                val type = classMap[clazz]
                if (type != null) {
                    return type
                }
                clazz = clazz.superclass as Class<*>
            }
            // Reached once the walk leaves the BaseSettingItem hierarchy without a match, so an
            // unregistered item fails here instead of returning null.
            throw IllegalStateException()
        }

        // A linear search by ordinal that, unlike createViewHolder, returns null instead of
        // throwing when no constant has that ordinal.
        fun valueOf(ordinal: Int): SettingItemType? {
            for (value in entries) {
                if (value.ordinal == ordinal) {
                    return value
                }
            }
            return null
        }

        // Runs when the companion is first initialised and fills classMap from every constant
        // before any lookup.
        init {
            for (type in entries) {
                classMap[type.clazz] = type
            }
        }
    }
}
