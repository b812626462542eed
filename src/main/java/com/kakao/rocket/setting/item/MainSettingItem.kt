/*
 * Builds the main menu rows of settings. Icon, title and search data come from a
 * MainSettingItemType, and subclasses may override the icon, title, value, badge and click
 * handling. On bind, the holder copies the divider flag, fills the views, shows the space image
 * only for BUSINESS_INFO, and sets a click listener. That listener calls onMenuClick and then
 * tracks the title and current profile id.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ItemSettingMainBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.feature.webview.HasWebViewLauncher
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.tracker.MenuTabMenuItemClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.utils.MetricsUtils
import com.kakao.rocket.util.setOnGentleClickListener

open class MainSettingItem(val type: MainSettingItemType, open var enableDivider: Boolean = true, override val searchableData: SettingItemSearchableData) : BaseSettingItem() {
    @DrawableRes
    open fun getIconRes() = type.drawableResId

    @StringRes
    open fun getTitleRes() = type.stringResId

    open fun getValue(): CharSequence? = null

    open fun isNew(): Boolean = false

    open fun onClick(context: Context) {
        // With no navigateToIntent, a click does nothing. Otherwise the launcher is chosen in
        // order: the search data's own launcher, then the context's web view launcher, then a
        // plain startActivity.
        searchableData.navigateToIntent?.let { intent ->
            val launcher = searchableData.launcher ?: (context as? HasWebViewLauncher)?.webViewLauncher
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * The row's click listener calls this hook; by default it is the same as onClick.
     */
    open fun onMenuClick(context: Context) {
        onClick(context)
    }

    class ViewHolder(
        val binding: ItemSettingMainBinding,
    ) : BaseSettingItem.ViewHolder<MainSettingItem>(binding.root) {
        override fun bind(item: MainSettingItem) {
            enableDivider = item.enableDivider

            binding.ivIcon.setImageResource(item.getIconRes())
            binding.tvTitle.setText(item.getTitleRes())
            Views.visibleOrGone(binding.ivBadge, item.isNew())
            // getValue() is read twice here, once to decide visibility and once to set the text.
            Views.visibleOrGone(binding.tvInfo, !item.getValue().isNullOrEmpty())
            binding.tvInfo.text = item.getValue()

            Views.visibleOrGone(binding.ivProfile, item.type == MainSettingItemType.BUSINESS_INFO)
            // The image loads on every row, even where ivProfile is hidden. A null url loads the
            // default space drawable, which also shows while loading.
            val imageUrl = BizSpaceManager.currentBizSpaceImageUrl
            Glide.with(itemView.context)
                .load(imageUrl ?: R.drawable.space_default_30)
                .placeholder(R.drawable.space_default_30)
                .centerCrop()
                .into(binding.ivProfile)

            (binding.tvInfo.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth =
                (MetricsUtils.getDisplayWidth(itemView.context) / 1.9f).toInt()

            // onClick
            itemView.setOnGentleClickListener {
                item.onMenuClick(it.context)

                Tracker.track(
                    MenuTabMenuItemClickEvent(
                        it.context.getString(item.getTitleRes()),
                        ProfileManager.currentProfileId,
                    ),
                )
            }
        }
    }
}
