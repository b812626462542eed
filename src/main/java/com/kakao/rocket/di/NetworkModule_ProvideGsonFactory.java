package com.kakao.rocket.di;

import com.google.gson.Gson;

public final class NetworkModule_ProvideGsonFactory implements n8.c_2<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No caching: every get returns whatever the module's provideGson returns for that call.
    return provideGson(module);
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    return n8.e_2.checkNotNullFromProvides(instance.provideGson());
  }
}
