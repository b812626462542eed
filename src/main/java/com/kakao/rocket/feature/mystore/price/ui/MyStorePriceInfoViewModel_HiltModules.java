package com.kakao.rocket.feature.mystore.price.ui;

import dagger.Binds;
import dagger.Provides;

public final class MyStorePriceInfoViewModel_HiltModules {
  private MyStorePriceInfoViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Exposes the assisted factory as Object. Its key is the class name held in the matching
     * LazyMapKey class.
     */
    @Binds
    public abstract Object bind(
        MyStorePriceInfoViewModel.Factory viewModelAssistedFactory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    public static boolean provide() {
      // Returns true unconditionally.
      return true;
    }
  }
}
