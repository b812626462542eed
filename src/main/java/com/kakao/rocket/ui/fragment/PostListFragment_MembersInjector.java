/*
 * Injects PostListFragment's viewModelFactory from one held Provider: injectMembers fetches a
 * ViewModelProvider.Factory and passes it to the static setter, which can also be called on its
 * own with a ready factory.
 */
package com.kakao.rocket.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PostListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PostListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PostListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PostListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PostListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No checks here: a null instance fails with NullPointerException, and a null factory is
    // stored.
    instance.viewModelFactory = viewModelFactory;
  }
}
