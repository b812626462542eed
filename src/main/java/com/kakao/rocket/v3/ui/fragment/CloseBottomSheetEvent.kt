/*
 * Posted on the event bus to dismiss every attached bottom sheet.
 */
package com.kakao.rocket.v3.ui.fragment

class CloseBottomSheetEvent
