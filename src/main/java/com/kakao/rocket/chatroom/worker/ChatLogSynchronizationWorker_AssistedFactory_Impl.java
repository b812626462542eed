/*
 * Implements the worker's assisted factory by passing each create call to the worker factory,
 * which adds the injected use case. The two static methods do the same thing: each wraps one new
 * instance in an instance provider. One returns javax.inject.Provider and the other returns
 * Dagger's own Provider type.
 */
package com.kakao.rocket.chatroom.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChatLogSynchronizationWorker_AssistedFactory_Impl implements ChatLogSynchronizationWorker_AssistedFactory {
  /**
   * The only state; it is set once by the constructor and used for every create call.
   */
  private final ChatLogSynchronizationWorker_Factory delegateFactory;

  @Override
  public ChatLogSynchronizationWorker create(Context appContext, WorkerParameters workerParams) {
    // Context and parameters pass through unchanged; the delegate's newInstance constructs a new
    // worker on each call.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<ChatLogSynchronizationWorker_AssistedFactory> create(
      ChatLogSynchronizationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ChatLogSynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }

  ChatLogSynchronizationWorker_AssistedFactory_Impl(
      ChatLogSynchronizationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Same result as create above, typed as Dagger's Provider for callers that need that interface.
   */
  public static dagger.internal.Provider<ChatLogSynchronizationWorker_AssistedFactory> createFactoryProvider(
      ChatLogSynchronizationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ChatLogSynchronizationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
