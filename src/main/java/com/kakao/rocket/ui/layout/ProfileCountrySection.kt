/*
 * Section header row in the country list, holding only its title text.
 */
package com.kakao.rocket.ui.layout

data class ProfileCountrySection(val title: String): ProfileCountryItem
