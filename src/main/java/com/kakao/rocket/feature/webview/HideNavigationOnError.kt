/*
 * Marker interface with no members, so it only tags implementing classes by type.
 */
package com.kakao.rocket.feature.webview

interface HideNavigationOnError
