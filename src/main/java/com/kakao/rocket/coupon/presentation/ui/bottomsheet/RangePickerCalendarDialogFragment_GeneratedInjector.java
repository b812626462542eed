/*
 * Contract through which a component injects a RangePickerCalendarDialogFragment.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet;

public interface RangePickerCalendarDialogFragment_GeneratedInjector {
    void injectRangePickerCalendarDialogFragment(RangePickerCalendarDialogFragment fragment);
}
