/*
 * Builds CommentListViewModel instances for the dependency graph. create wraps three providers in
 * a factory, and each get call pulls one value from every provider and hands them to newInstance,
 * which calls the view model constructor directly. Whether a dependency is new or shared on each
 * call depends entirely on the providers given to create.
 */
package com.kakao.rocket.comment;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommentListViewModel_Factory implements Factory<CommentListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private CommentListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RocketRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommentListViewModel get() {
    // The provider order here must match the constructor's parameter order in newInstance: saved
    // state, repository, then context.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), contextProvider.get());
  }

  public static CommentListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RocketRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new CommentListViewModel_Factory(savedStateHandleProvider, repositoryProvider, contextProvider);
  }

  public static CommentListViewModel newInstance(SavedStateHandle savedStateHandle,
      RocketRepository repository, Context context) {
    return new CommentListViewModel(savedStateHandle, repository, context);
  }
}
