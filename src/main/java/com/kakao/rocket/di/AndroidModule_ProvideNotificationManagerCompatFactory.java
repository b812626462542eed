/*
 * Supplies an androidx NotificationManagerCompat built by
 * AndroidModule.provideNotificationManagerCompat from a Context taken from the provider. Instances
 * are made only through create and hold just the module and the Context provider. No
 * NotificationManagerCompat is kept, so each get() returns the module's answer for a freshly
 * resolved Context.
 */
package com.kakao.rocket.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideNotificationManagerCompatFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(module, contextProvider.get());
  }

  public static AndroidModule_ProvideNotificationManagerCompatFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when the module and a Context are already at hand. A null
   * from the module raises a NullPointerException.
   */
  public static NotificationManagerCompat provideNotificationManagerCompat(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManagerCompat(context));
  }
}
