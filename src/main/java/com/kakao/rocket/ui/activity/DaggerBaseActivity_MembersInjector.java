/*
 * Sets the two DispatchingAndroidInjector fields that DaggerBaseActivity declares, one for Object
 * targets and one for support Fragment targets. Its static setters are generic over the layout
 * type T, so each activity injector in this document calls them right after setting rocketBaseApi
 * instead of using an instance of this class.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.ui.layout.AbsLayout;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaggerBaseActivity_MembersInjector<T extends AbsLayout<?>> implements MembersInjector<DaggerBaseActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the Fragment-typed injector. It is kept separate from androidInjectorProvider because
   * the two fields have different type arguments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public DaggerBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static <T extends AbsLayout<?>> MembersInjector<DaggerBaseActivity<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new DaggerBaseActivity_MembersInjector<T>(androidInjectorProvider, supportFragmentInjectorProvider);
  }

  public static <T extends AbsLayout<?>> void injectAndroidInjector(DaggerBaseActivity<T> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static <T extends AbsLayout<?>> void injectSupportFragmentInjector(DaggerBaseActivity<T> instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  @Override
  public void injectMembers(DaggerBaseActivity<T> instance) {
    // Touches only these two fields. BaseActivity's rocketBaseApi is not set here, so injecting
    // through this class alone leaves that field as it was.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }
}
