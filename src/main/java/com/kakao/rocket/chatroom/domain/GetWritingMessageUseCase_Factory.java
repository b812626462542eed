/*
 * Builds GetWritingMessageUseCase objects, which need no dependencies, so one stateless static
 * INSTANCE serves as the factory.
 */
package com.kakao.rocket.chatroom.domain;

import dagger.internal.Factory;

public final class GetWritingMessageUseCase_Factory implements Factory<GetWritingMessageUseCase> {
  private static final GetWritingMessageUseCase_Factory INSTANCE = new GetWritingMessageUseCase_Factory();

  @Override
  public GetWritingMessageUseCase get() {
    return newInstance();
  }

  public static GetWritingMessageUseCase_Factory create() {
    return INSTANCE;
  }

  /**
   * Also callable directly, and returns a new use case each time.
   */
  public static GetWritingMessageUseCase newInstance() {
    return new GetWritingMessageUseCase();
  }
}
