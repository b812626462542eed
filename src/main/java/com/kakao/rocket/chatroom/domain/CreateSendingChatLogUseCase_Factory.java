/*
 * Builds CreateSendingChatLogUseCase objects, which take no dependencies, so a single stateless
 * factory serves every caller.
 */
package com.kakao.rocket.chatroom.domain;

import dagger.internal.Factory;

public final class CreateSendingChatLogUseCase_Factory implements Factory<CreateSendingChatLogUseCase> {
  private static final CreateSendingChatLogUseCase_Factory INSTANCE = new CreateSendingChatLogUseCase_Factory();

  @Override
  public CreateSendingChatLogUseCase get() {
    return newInstance();
  }

  /**
   * Returns the shared INSTANCE, but get() on it still makes a fresh use case per call.
   */
  public static CreateSendingChatLogUseCase_Factory create() {
    return INSTANCE;
  }

  public static CreateSendingChatLogUseCase newInstance() {
    return new CreateSendingChatLogUseCase();
  }
}
