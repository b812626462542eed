/*
 * Dagger MembersInjector that fills the viewModelFactory field of a PostWriteSettingsActivity that
 * already exists. create or the constructor keeps the provider, and each injectMembers call takes
 * one ViewModelFactory from it and stores it through the static injectViewModelFactory.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostWriteSettingsActivity_MembersInjector implements MembersInjector<PostWriteSettingsActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PostWriteSettingsActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PostWriteSettingsActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PostWriteSettingsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PostWriteSettingsActivity instance) {
    // get() runs on every injection, so whether activities share one factory depends on how the
    // provider is bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PostWriteSettingsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
