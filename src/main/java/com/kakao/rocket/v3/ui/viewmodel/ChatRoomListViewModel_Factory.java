/*
 * Builds ChatRoomListViewModel for Dagger. create stores two providers, and each get() pulls one
 * RocketRepository and one ChatRoomRepository from them. It then hands both to newInstance, which
 * calls the constructor with them in that order.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.v3.domain.repository.ChatRoomRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomListViewModel_Factory implements Factory<ChatRoomListViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  @Override
  public ChatRoomListViewModel get() {
    // Asks both providers anew on each call, so whether instances are shared depends on how those
    // providers are scoped, not on this factory.
    return newInstance(repositoryProvider.get(), chatRoomRepositoryProvider.get());
  }

  private ChatRoomListViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  public static ChatRoomListViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new ChatRoomListViewModel_Factory(repositoryProvider, chatRoomRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both repositories can build the view model without any
   * providers.
   */
  public static ChatRoomListViewModel newInstance(RocketRepository repository,
      ChatRoomRepository chatRoomRepository) {
    return new ChatRoomListViewModel(repository, chatRoomRepository);
  }
}
