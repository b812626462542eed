/*
 * Implements MyStoreTemporaryViewModel.Factory by forwarding each create() call to a
 * MyStoreTemporaryViewModel_Factory delegate. This lets callers supply the index, the open hour,
 * the target period, the daily hours, the day names and the existing break times when the view
 * model is created. The delegate is fixed at construction, and each create() call builds a new
 * view model. The static create(delegate) and createFactoryProvider(delegate) each wrap one new
 * adapter in an InstanceFactory and differ only in the provider type they return.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class MyStoreTemporaryViewModel_Factory_Impl implements MyStoreTemporaryViewModel.Factory {
  private final MyStoreTemporaryViewModel_Factory delegateFactory;

  MyStoreTemporaryViewModel_Factory_Impl(MyStoreTemporaryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreTemporaryViewModel create(int index, OpenHour temporaryOpenHour,
      OpenHourPeriod targetPeriod, OperatingHours dailyOperatingHours, List<String> daysList,
      List<Breaktime> existPeriodList) {
    return delegateFactory.get(index, temporaryOpenHour, targetPeriod, dailyOperatingHours, daysList, existPeriodList);
  }

  /**
   * The returned provider yields this single adapter on every get(). Calling create() again makes
   * a separate adapter.
   */
  public static Provider<MyStoreTemporaryViewModel.Factory> create(
      MyStoreTemporaryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreTemporaryViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreTemporaryViewModel.Factory> createFactoryProvider(
      MyStoreTemporaryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreTemporaryViewModel_Factory_Impl(delegateFactory));
  }
}
