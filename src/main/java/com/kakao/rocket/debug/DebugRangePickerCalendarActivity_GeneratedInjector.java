package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a DebugRangePickerCalendarActivity.
 */
public interface DebugRangePickerCalendarActivity_GeneratedInjector {
  void injectDebugRangePickerCalendarActivity(DebugRangePickerCalendarActivity debugRangePickerCalendarActivity);
}
