/*
 * Single shared marker instance for the description row in the country list.
 */
package com.kakao.rocket.ui.layout

object ProfileCountryDescription : ProfileCountryItem
