/*
 * Maps onboarding card names received as strings to fixed display resources and a service
 * grouping. Each constant pairs a mappingName with an OnboardingItemData holding title, subtitle,
 * button text and icon resource ids. serviceCode defaults to "TALK_CHANNEL", and the four MYSTORE_
 * entries override it to "MYSTORE". Lookup goes through from(), which never throws and falls back
 * to UNKNOWN when no name matches.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R

enum class OnboardingCardType(
    val mappingName: String,
    val data: OnboardingItemData,
    val serviceCode: String = "TALK_CHANNEL"
) {
    PROFILE_PUBLIC(
        mappingName = "PROFILE_PUBLIC",
        OnboardingItemData(
            title = R.string.dashboard_onboarding_profile_public_title,
            subTitle = R.string.dashboard_onboarding_profile_public_subtitle,
            buttonText = R.string.dashboard_onboarding_profile_public_button,
            icon = R.drawable.ico_onboarding_profile_public
        )
    ),
    PROFILE_SEARCHABLE(
        mappingName = "PROFILE_SEARCHABLE",
        OnboardingItemData(
            title = R.string.dashboard_onboarding_profile_searchable_title,
            subTitle = R.string.dashboard_onboarding_profile_searchable_subtitle,
            buttonText = R.string.dashboard_onboarding_profile_searchable_button,
            icon = R.drawable.ico_onboarding_profile_searchable
        )
    ),
    PROFILE_CONSULTABLE(
        mappingName = "PROFILE_CONSULTABLE",
        OnboardingItemData(
            title = R.string.dashboard_onboarding_profile_consultable_title,
            subTitle = R.string.dashboard_onboarding_profile_consultable_subtitle,
            buttonText = R.string.dashboard_onboarding_profile_consultable_button,
            icon = R.drawable.ico_onboarding_profile_consultable
        )
    ),
    /**
     * The MYSTORE_ entries set serviceCode explicitly, so they are grouped apart from the profile
     * cards, which keep the default.
     */
    MYSTORE_BUSINESS_HOURS(
        mappingName = "MYSTORE_BUSINESS_HOURS",
        OnboardingItemData(
            title = R.string.dashboard_onboarding_mystore_hours_title,
            subTitle = R.string.dashboard_onboarding_mystore_hours_subtitle,
            buttonText = R.string.dashboard_onboarding_mystore_hours_button,
            icon = R.drawable.ico_onboarding_mystore_hours
        ),
        serviceCode = "MYSTORE"
    ),
    MYSTORE_COVER_PHOTO(
        mappingName = "MYSTORE_COVER_PHOTO", OnboardingItemData(
            title = R.string.dashboard_onboarding_mystore_photo_title,
            subTitle = R.string.dashboard_onboarding_mystore_photo_subtitle,
            buttonText = R.string.dashboard_onboarding_mystore_photo_button,
            icon = R.drawable.ico_onboarding_mystore_photo
        ),
        serviceCode = "MYSTORE"
    ),
    MYSTORE_MENU_INFO(
        mappingName = "MYSTORE_MENU_INFO", OnboardingItemData(
            title = R.string.dashboard_onboarding_mystore_menu_title,
            subTitle = R.string.dashboard_onboarding_mystore_menu_subtitle,
            buttonText = R.string.dashboard_onboarding_mystore_menu_button,
            icon = R.drawable.ico_onboarding_mystore_menu
        ),
        serviceCode = "MYSTORE"
    ),
    MYSTORE_ADDITIONAL_INFO(
        mappingName = "MYSTORE_ADDITIONAL_INFO", OnboardingItemData(
            title = R.string.dashboard_onboarding_mystore_additional_title,
            subTitle = R.string.dashboard_onboarding_mystore_additional_subtitle,
            buttonText = R.string.dashboard_onboarding_mystore_additional_button,
            icon = R.drawable.ico_onboarding_mystore_additional
        ),
        serviceCode = "MYSTORE"
    ),
    /**
     * Fallback returned by from() for unmatched names. It uses the same placeholder string
     * resource for all three texts and keeps the default serviceCode.
     */
    UNKNOWN(
        mappingName = "UNKNOWN",
        OnboardingItemData(
            title = R.string.empty_string,
            subTitle = R.string.empty_string,
            buttonText = R.string.empty_string,
            icon = R.drawable.adfit_inapp_btn_close
        )
    );

    companion object {
        /**
         * Matches against mappingName, not the constant's name, with case ignored, so
         * "mystore_menu_info" resolves to MYSTORE_MENU_INFO. An unmatched input such as "foo"
         * returns UNKNOWN through the elvis fallback, and the input "unknown" also resolves to
         * UNKNOWN. If two entries shared a mappingName, the one declared first would win.
         */
        fun from(name: String): OnboardingCardType {
            return entries.firstOrNull() { name.equals(it.mappingName, true) } ?: UNKNOWN
        }
    }
}
