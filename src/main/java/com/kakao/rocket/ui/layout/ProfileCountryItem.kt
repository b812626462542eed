/*
 * Common type for every kind of row the country setup list holds.
 */
package com.kakao.rocket.ui.layout

interface ProfileCountryItem
