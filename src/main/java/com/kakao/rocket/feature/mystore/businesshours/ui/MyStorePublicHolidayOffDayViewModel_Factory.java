/*
 * Builds MyStorePublicHolidayOffDayViewModel from an injected MyStoreRepository and an OpenHour
 * supplied on each call. create keeps the repository Provider, and get resolves it every time
 * before newInstance calls the constructor. The holiday therefore varies per ViewModel, while the
 * repository comes from whatever binding backs the Provider.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import dagger.internal.Provider;

public final class MyStorePublicHolidayOffDayViewModel_Factory {
  private final Provider<MyStoreRepository> repositoryProvider;

  private MyStorePublicHolidayOffDayViewModel_Factory(
      Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MyStorePublicHolidayOffDayViewModel_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new MyStorePublicHolidayOffDayViewModel_Factory(repositoryProvider);
  }

  public static MyStorePublicHolidayOffDayViewModel newInstance(MyStoreRepository repository,
      OpenHour publicHoliday) {
    return new MyStorePublicHolidayOffDayViewModel(repository, publicHoliday);
  }

  public MyStorePublicHolidayOffDayViewModel get(OpenHour publicHoliday) {
    return newInstance(repositoryProvider.get(), publicHoliday);
  }
}
