/*
 * Sets the rocketBaseApi field declared by BaseActivity. The static injectRocketBaseApi is generic
 * over the layout type T, so the subclass injectors in this document call it for their activities
 * instead of repeating the assignment.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.ui.layout.AbsLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends AbsLayout<?>> implements MembersInjector<BaseActivity<T>> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  public BaseActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
  }

  public static <T extends AbsLayout<?>> MembersInjector<BaseActivity<T>> create(
      Provider<RocketApi> rocketBaseApiProvider) {
    return new BaseActivity_MembersInjector<T>(rocketBaseApiProvider);
  }

  public static <T extends AbsLayout<?>> void injectRocketBaseApi(BaseActivity<T> instance,
      RocketApi rocketBaseApi) {
    instance.rocketBaseApi = rocketBaseApi;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Only this one field is set; fields declared by subclasses are left untouched.
    injectRocketBaseApi(instance, rocketBaseApiProvider.get());
  }
}
