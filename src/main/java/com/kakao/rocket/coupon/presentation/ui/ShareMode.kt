/*
 * Two-valued mode, Allow or None, in declaration order.
 */
package com.kakao.rocket.coupon.presentation.ui

enum class ShareMode { Allow, None }
