/*
 * Supplies a Retrofit Converter.Factory from
 * BizGatewayNetworkModule.provideBizGatewayDataWrapperConverterFactory. It has no dependencies
 * beyond the module, so get() is just a module call followed by a null check.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class BizGatewayNetworkModule_ProvideBizGatewayDataWrapperConverterFactoryFactory implements Factory<Converter.Factory> {
  private final BizGatewayNetworkModule module;

  private BizGatewayNetworkModule_ProvideBizGatewayDataWrapperConverterFactoryFactory(
      BizGatewayNetworkModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return provideBizGatewayDataWrapperConverterFactory(module);
  }

  public static BizGatewayNetworkModule_ProvideBizGatewayDataWrapperConverterFactoryFactory create(
      BizGatewayNetworkModule module) {
    return new BizGatewayNetworkModule_ProvideBizGatewayDataWrapperConverterFactoryFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module hands back null, so the
   * returned Converter.Factory is never null.
   */
  public static Converter.Factory provideBizGatewayDataWrapperConverterFactory(
      BizGatewayNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBizGatewayDataWrapperConverterFactory());
  }
}
