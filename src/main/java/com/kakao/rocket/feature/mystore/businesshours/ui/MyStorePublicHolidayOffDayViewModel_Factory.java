package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import gg.f_2;

/**
 * Only the repository is injected. The publicHoliday OpenHour comes from the caller on every call.
 */
public final class MyStorePublicHolidayOffDayViewModel_Factory {
  private final f_2<MyStoreRepository> repositoryProvider;

  private MyStorePublicHolidayOffDayViewModel_Factory(
      f_2<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MyStorePublicHolidayOffDayViewModel_Factory create(
      f_2<MyStoreRepository> repositoryProvider) {
    return new MyStorePublicHolidayOffDayViewModel_Factory(repositoryProvider);
  }

  public static MyStorePublicHolidayOffDayViewModel newInstance(MyStoreRepository repository,
      OpenHour publicHoliday) {
    return new MyStorePublicHolidayOffDayViewModel(repository, publicHoliday);
  }

  /**
   * Resolves repositoryProvider each time, then passes publicHoliday through unchanged.
   */
  public MyStorePublicHolidayOffDayViewModel get(OpenHour publicHoliday) {
    return newInstance(repositoryProvider.get(), publicHoliday);
  }
}
