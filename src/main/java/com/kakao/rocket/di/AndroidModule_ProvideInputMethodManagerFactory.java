/*
 * Supplies an InputMethodManager by resolving a Context and passing it to
 * AndroidModule.provideInputMethodManager. The private constructor leaves create as the only way
 * to build one. The factory keeps no result, so every get() goes back to both the Context provider
 * and the module.
 */
package com.kakao.rocket.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  private AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * Whatever the module does, a null result is turned into a NullPointerException here, so a null
   * InputMethodManager is never handed out.
   */
  public static InputMethodManager provideInputMethodManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(context));
  }
}
