/*
 * Supplies a ClipboardManager: get() resolves a Context from the stored provider and passes it,
 * with the module, to the static provideClipboardManager. Instances are built only through create,
 * and the factory holds no result of its own, so repeated get() calls yield whatever the module
 * returns each time.
 */
package com.kakao.rocket.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideClipboardManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideClipboardManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  /**
   * Can also be called directly with a module and a Context. A null from the module ends in a
   * NullPointerException.
   */
  public static ClipboardManager provideClipboardManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
