/*
 * Produces a Single<Chat> for injection. It takes a RocketApi from its provider, passes it to the
 * module's provideGetChat method and rejects a null result. get() resolves the provider on every
 * call and delegates to the static provideGetChat, so this class keeps no instance of its own.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.chat.Chat;

import io.reactivex.Single;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRoomActivityModule_ProvideGetChatFactory implements Factory<Single<Chat>> {
  private final ChatRoomActivityModule module;

  private final Provider<RocketApi> apiProvider;

  public ChatRoomActivityModule_ProvideGetChatFactory(ChatRoomActivityModule module,
      Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Single<Chat> get() {
    return provideGetChat(module, apiProvider.get());
  }

  public static ChatRoomActivityModule_ProvideGetChatFactory create(ChatRoomActivityModule module,
      Provider<RocketApi> apiProvider) {
    return new ChatRoomActivityModule_ProvideGetChatFactory(module, apiProvider);
  }

  public static Single<Chat> provideGetChat(ChatRoomActivityModule module, RocketApi api) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null Single.
    return Preconditions.checkNotNullFromProvides(module.provideGetChat(api));
  }
}
