package com.kakao.rocket.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;
import com.kakao.rocket.push.PushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity.viewModelFactory and MainActivity.pushManager from Providers kept for the
 * injector's lifetime.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PushManager> pushManagerProvider;

  public MainActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PushManager> pushManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PushManager> pushManagerProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, pushManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPushManager(MainActivity instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }
}
