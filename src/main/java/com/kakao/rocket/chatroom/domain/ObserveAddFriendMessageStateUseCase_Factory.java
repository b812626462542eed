/*
 * Supplies ObserveAddFriendMessageStateUseCase through Dagger's Factory interface. The use case
 * takes no dependencies, so get and newInstance build a new one on each call.
 */
package com.kakao.rocket.chatroom.domain;

import dagger.internal.Factory;

public final class ObserveAddFriendMessageStateUseCase_Factory implements Factory<ObserveAddFriendMessageStateUseCase> {
  @Override
  public ObserveAddFriendMessageStateUseCase get() {
    return newInstance();
  }

  public static ObserveAddFriendMessageStateUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObserveAddFriendMessageStateUseCase newInstance() {
    return new ObserveAddFriendMessageStateUseCase();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on the first create() call, and every later call
   * returns that same factory.
   */
  private static final class InstanceHolder {
    static final ObserveAddFriendMessageStateUseCase_Factory INSTANCE = new ObserveAddFriendMessageStateUseCase_Factory();
  }
}
