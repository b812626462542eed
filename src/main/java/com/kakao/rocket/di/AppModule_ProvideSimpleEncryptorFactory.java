/*
 * Supplies a SimpleEncryptor made by AppModule.provideSimpleEncryptor from a Hardware value taken
 * from hardwareProvider. Only create builds the factory. Each get() resolves Hardware and calls
 * the module again, so nothing here ensures that two get() calls return the same encryptor.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.util.SimpleEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSimpleEncryptorFactory implements Factory<SimpleEncryptor> {
  private final AppModule module;

  private final Provider<Hardware> hardwareProvider;

  private AppModule_ProvideSimpleEncryptorFactory(AppModule module,
      Provider<Hardware> hardwareProvider) {
    this.module = module;
    this.hardwareProvider = hardwareProvider;
  }

  @Override
  public SimpleEncryptor get() {
    return provideSimpleEncryptor(module, hardwareProvider.get());
  }

  public static AppModule_ProvideSimpleEncryptorFactory create(AppModule module,
      Provider<Hardware> hardwareProvider) {
    return new AppModule_ProvideSimpleEncryptorFactory(module, hardwareProvider);
  }

  /**
   * The module's result goes through checkNotNullFromProvides, which throws a NullPointerException
   * on null.
   */
  public static SimpleEncryptor provideSimpleEncryptor(AppModule instance, Hardware hardware) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleEncryptor(hardware));
  }
}
