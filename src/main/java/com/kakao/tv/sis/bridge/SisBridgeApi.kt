/*
 * Two URL path templates, one for live links and one for clip links.
 */
package com.kakao.tv.sis.bridge

internal const val SIS_API_LIVE_LINKS_PATH =
    "/vapi/videos/{1}/livelink/{linkId}"

internal const val SIS_API_CLIP_LINKS_PATH =
    "/vapi/videos/{1}/cliplink/{linkId}"
