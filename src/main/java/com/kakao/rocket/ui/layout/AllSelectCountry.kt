/*
 * An item type that stands for the "select all" row in the country list.
 */
package com.kakao.rocket.ui.layout

class AllSelectCountry : ProfileCountryItem {
}
