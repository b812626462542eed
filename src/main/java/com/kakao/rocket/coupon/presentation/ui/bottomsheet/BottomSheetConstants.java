/*
 * An empty final class that declares no fields, constants or methods.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

public final class BottomSheetConstants {
}
