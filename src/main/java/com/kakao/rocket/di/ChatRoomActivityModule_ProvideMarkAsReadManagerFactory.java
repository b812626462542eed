/*
 * Creates the MarkAsReadManager binding by calling ChatRoomActivityModule's
 * provideMarkAsReadManager with a RocketApi from its provider. This happens once per get(), and a
 * null result is rejected.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.manager.MarkAsReadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomActivityModule_ProvideMarkAsReadManagerFactory implements Factory<MarkAsReadManager> {
  /**
   * Stored for reuse, so every get() calls provideMarkAsReadManager on this same module object.
   */
  private final ChatRoomActivityModule module;

  private final Provider<RocketApi> apiProvider;

  public ChatRoomActivityModule_ProvideMarkAsReadManagerFactory(ChatRoomActivityModule module,
      Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MarkAsReadManager get() {
    return provideMarkAsReadManager(module, apiProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static ChatRoomActivityModule_ProvideMarkAsReadManagerFactory create(
      ChatRoomActivityModule module, Provider<RocketApi> apiProvider) {
    return new ChatRoomActivityModule_ProvideMarkAsReadManagerFactory(module, apiProvider);
  }

  public static MarkAsReadManager provideMarkAsReadManager(ChatRoomActivityModule instance,
      RocketApi api) {
    // Throws NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkAsReadManager(api));
  }
}
