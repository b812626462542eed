package com.kakao.rocket.chatroom.domain;

import hf.b_2;

public final class GetWritingMessageUseCase_Factory implements b_2<GetWritingMessageUseCase> {
  /**
   * This factory holds no state, so create() always returns this one object. get() still builds a
   * new use case per call.
   */
  private static final GetWritingMessageUseCase_Factory INSTANCE = new GetWritingMessageUseCase_Factory();

  @Override
  public GetWritingMessageUseCase get() {
    return newInstance();
  }

  public static GetWritingMessageUseCase_Factory create() {
    return INSTANCE;
  }

  public static GetWritingMessageUseCase newInstance() {
    return new GetWritingMessageUseCase();
  }
}
