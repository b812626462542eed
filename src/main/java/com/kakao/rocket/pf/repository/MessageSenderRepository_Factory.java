package com.kakao.rocket.pf.repository;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusFriendService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MessageSenderRepository_Factory implements Factory<MessageSenderRepository> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<PlusFriendService> plusFriendsServiceProvider;

  private MessageSenderRepository_Factory(Provider<RocketApi> apiProvider,
      Provider<PlusFriendService> plusFriendsServiceProvider) {
    this.apiProvider = apiProvider;
    this.plusFriendsServiceProvider = plusFriendsServiceProvider;
  }

  @Override
  public MessageSenderRepository get() {
    return newInstance(apiProvider.get(), plusFriendsServiceProvider.get());
  }

  public static MessageSenderRepository_Factory create(Provider<RocketApi> apiProvider,
      Provider<PlusFriendService> plusFriendsServiceProvider) {
    return new MessageSenderRepository_Factory(apiProvider, plusFriendsServiceProvider);
  }

  public static MessageSenderRepository newInstance(RocketApi api,
      PlusFriendService plusFriendsService) {
    return new MessageSenderRepository(api, plusFriendsService);
  }
}
