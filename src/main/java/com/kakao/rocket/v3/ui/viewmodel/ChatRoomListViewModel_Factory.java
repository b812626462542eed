package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.v3.domain.repository.ChatRoomRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import di.Factory2;
import di.Provider2;

/**
 * Builds a ChatRoomListViewModel from two repository providers. Each get() returns a new view
 * model instance.
 */
public final class ChatRoomListViewModel_Factory implements Factory2<ChatRoomListViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<ChatRoomRepository> chatRoomRepositoryProvider;

  @Override
  public ChatRoomListViewModel get() {
    // Both providers are queried on every call, so whether the repositories are shared depends on
    // how those providers are bound.
    return newInstance(repositoryProvider.get(), chatRoomRepositoryProvider.get());
  }

  private ChatRoomListViewModel_Factory(Provider2<RocketRepository> repositoryProvider,
      Provider2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory.
   */
  public static ChatRoomListViewModel_Factory create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new ChatRoomListViewModel_Factory(repositoryProvider, chatRoomRepositoryProvider);
  }

  public static ChatRoomListViewModel newInstance(RocketRepository repository,
      ChatRoomRepository chatRoomRepository) {
    return new ChatRoomListViewModel(repository, chatRoomRepository);
  }
}
