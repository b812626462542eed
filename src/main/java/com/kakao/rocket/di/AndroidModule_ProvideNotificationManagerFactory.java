/*
 * Supplies a NotificationManager to Dagger. Each get() pulls a Context from contextProvider and
 * hands it to AndroidModule's provideNotificationManager. No result is cached here, so two get()
 * calls mean two Context lookups and two module calls.
 */
package com.kakao.rocket.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Fixed at construction; its provideNotificationManager method does the actual work.
   */
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Because the static helper rejects null with an exception, get() never returns null.
    return provideNotificationManager(module, contextProvider.get());
  }

  /**
   * Equivalent to the constructor; it lets callers build the factory without naming it.
   */
  public static AndroidModule_ProvideNotificationManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Static, so the value can be produced without a factory instance; the result first passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationManager provideNotificationManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
