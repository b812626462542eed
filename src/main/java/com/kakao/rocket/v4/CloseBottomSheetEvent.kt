/*
 * Marker event with no state; instances are equal only by identity.
 */
package com.kakao.rocket.v4

class CloseBottomSheetEvent
