/*
 * Lists the main settings menu entries. Each pairs a title string resource, an icon drawable
 * resource and the asset it needs, and getString turns an entry's title into text.
 */
package com.kakao.rocket.setting.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.search.RequiredAsset

enum class MainSettingItemType(
        @StringRes val stringResId: Int,
        @DrawableRes val drawableResId: Int,
        val requiredAsset: RequiredAsset = RequiredAsset.NONE
) {
    BUSINESS_INFO(R.string.setting_menu_business_info, R.drawable.ico_list_business),
    WALLET(R.string.setting_menu_wallet, R.drawable.ico_list_wallet),
    STATISTICS(R.string.setting_menu_statistics, R.drawable.ico_list_report, RequiredAsset.CHANNEL),
    POST(R.string.setting_menu_post, R.drawable.ico_list_news, RequiredAsset.CHANNEL),
    COUPON(R.string.setting_menu_coupon, R.drawable.ico_list_coupon, RequiredAsset.CHANNEL),
    /**
     * ADVERTISING and CHANNEL_AD share the same icon; only CHANNEL_AD requires a channel.
     */
    ADVERTISING(R.string.setting_menu_advertising, R.drawable.ico_list_ad),
    CHANNEL_AD(R.string.setting_menu_channel_ad, R.drawable.ico_list_ad, RequiredAsset.CHANNEL),
    MAP_AD(R.string.setting_menu_map_ad, R.drawable.ico_list_map),
    GATHERFIRENDS(R.string.setting_menu_gather_friends, R.drawable.ico_list_qr),
    MYSTORE_REVIEW(R.string.setting_menu_mystore_review, R.drawable.ico_list_review, RequiredAsset.STORE),
    MYSTORE_BUSINESS_HOURS(R.string.setting_menu_mystore_business_hours, R.drawable.ico_list_time, RequiredAsset.STORE),
    MYSTORE_PHOTO(R.string.setting_menu_mystore_photo, R.drawable.ico_list_photo, RequiredAsset.STORE),
    MYSTORE_PRICE(R.string.setting_menu_mystore_price, R.drawable.ico_list_price, RequiredAsset.STORE),
    MYSTORE_CALL_MANAGEMENT(R.string.setting_menu_mystore_call_management, R.drawable.ico_list_call, RequiredAsset.STORE),
    NOTIFICATION(R.string.setting_menu_notification, R.drawable.ico_list_noti),
    CHAT_SETTING(R.string.setting_menu_chat_setting, R.drawable.ico_list_chat),
    ACCOUNT(R.string.setting_menu_account, R.drawable.ico_list_personal),
    NOTICE(R.string.setting_menu_notice, R.drawable.ico_list_notice),
    SEMINAR(R.string.setting_menu_seminar, R.drawable.ico_seminar),
    CUSTOMOR(R.string.setting_menu_customer_center, R.drawable.ico_list_support),
    /**
     * 0 is Android's null resource id, so this entry has no icon.
     */
    FUNCTION(R.string.setting_menu_function, 0),
    MANAGER(R.string.setting_menu_manager, R.drawable.ico_list_manager, RequiredAsset.CHANNEL),
    HISTORY(R.string.setting_menu_history, R.drawable.ico_list_history, RequiredAsset.CHANNEL),
    BOOKING(R.string.setting_menu_mystore_booking, R.drawable.ico_list_booking, RequiredAsset.BOOKING),
    BIZ_MEMBERSHIP(R.string.setting_menu_biz_membership, R.drawable.ico_list_wallet),
    MYSTORE_CONNECT(R.string.setting_menu_mystore_connect, R.drawable.ico_list_store),
    DEBUG(R.string.setting_dsec_develop_menu, R.drawable.ico_list_setting);

    /**
     * The menu's id in search-result logs: the entry's name. Typed nullable for callers that fall
     * back to the title.
     */
    val logMenuId: String?
        get() = name

    companion object {
        /**
         * Java callers see this as a static method of MainSettingItemType that takes the entry as
         * its first argument.
         */
        @JvmStatic
        fun MainSettingItemType.getString(): String {
            // The loop stops at the receiver's own entry, so the text comes from that entry's
            // stringResId. The trailing empty-string return is reached only if no entry equals the
            // receiver.
            for (menu in MainSettingItemType.entries) {
                if (menu == this) {
                    // The title is resolved through GlobalApplication.instance, so callers don't
                    // need a Context of their own.
                    return GlobalApplication.instance.getString(menu.stringResId)
                }
            }
            return ""
        }
    }
}
