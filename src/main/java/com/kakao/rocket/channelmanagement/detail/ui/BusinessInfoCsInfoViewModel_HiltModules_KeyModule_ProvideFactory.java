/*
 * Single shared Dagger factory for the KeyModule marker entry. create() returns the nested
 * holder's instance, and get() boxes the true returned by KeyModule.provide(). The holder delays
 * building that instance until create() is first called.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.internal.Factory;

public final class BusinessInfoCsInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessInfoCsInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessInfoCsInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BusinessInfoCsInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessInfoCsInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
