/*
 * Event with no data, posted by NoticeActivity when the notice list opens.
 */
package com.kakao.rocket.feature.webview

class NoticeSeen
