/*
 * Supplies SetWritingMessageUseCase objects that need no dependencies. create returns one shared
 * factory kept in a lazily loaded nested class, while every get builds a new use case through
 * newInstance.
 */
package com.kakao.rocket.chatroom.domain;

import dagger.internal.Factory;

public final class SetWritingMessageUseCase_Factory implements Factory<SetWritingMessageUseCase> {
  @Override
  public SetWritingMessageUseCase get() {
    return newInstance();
  }

  public static SetWritingMessageUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetWritingMessageUseCase newInstance() {
    return new SetWritingMessageUseCase();
  }

  /**
   * The JVM initializes this holder class only once, on the first create call, so concurrent
   * callers share one factory.
   */
  private static final class InstanceHolder {
    static final SetWritingMessageUseCase_Factory INSTANCE = new SetWritingMessageUseCase_Factory();
  }
}
