/*
 * Builds GetAddFriendMessageStateUseCase objects, which need no dependencies, so the factory holds
 * no state and one static INSTANCE is shared.
 */
package com.kakao.rocket.chatroom.domain;

import dagger.internal.Factory;

public final class GetAddFriendMessageStateUseCase_Factory implements Factory<GetAddFriendMessageStateUseCase> {
  private static final GetAddFriendMessageStateUseCase_Factory INSTANCE = new GetAddFriendMessageStateUseCase_Factory();

  @Override
  public GetAddFriendMessageStateUseCase get() {
    return newInstance();
  }

  public static GetAddFriendMessageStateUseCase_Factory create() {
    return INSTANCE;
  }

  public static GetAddFriendMessageStateUseCase newInstance() {
    return new GetAddFriendMessageStateUseCase();
  }
}
