/*
 * Supplies the OkHttp Interceptor for biz gateway requests, which BizGatewayNetworkModule builds
 * from Hardware, AccountPreference, FcmTokenManager and UserSettingPreference. create captures the
 * module and four providers. get() resolves all four in that order on every call and delegates to
 * the static provideBizGatewayRequestInterceptor, which a caller can also use directly with values
 * it has already built.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.fcm.FcmTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class BizGatewayNetworkModule_ProvideBizGatewayRequestInterceptorFactory implements Factory<Interceptor> {
  private final BizGatewayNetworkModule module;

  private final Provider<Hardware> hardwareProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<FcmTokenManager> fcmTokenManagerProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  /**
   * Private, so instances come only from create, which fixes the argument order as module,
   * hardware, account, FCM token manager, user setting.
   */
  private BizGatewayNetworkModule_ProvideBizGatewayRequestInterceptorFactory(
      BizGatewayNetworkModule module, Provider<Hardware> hardwareProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider) {
    this.module = module;
    this.hardwareProvider = hardwareProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
  }

  @Override
  public Interceptor get() {
    // No result is cached here: two get() calls make two calls to the module, and each provider is
    // asked anew, so whether one interceptor is shared depends on the providers and the module
    // method.
    return provideBizGatewayRequestInterceptor(module, hardwareProvider.get(), accountPreferenceProvider.get(),
        fcmTokenManagerProvider.get(), userSettingPreferenceProvider.get());
  }

  public static BizGatewayNetworkModule_ProvideBizGatewayRequestInterceptorFactory create(BizGatewayNetworkModule module,
      Provider<Hardware> hardwareProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider) {
    return new BizGatewayNetworkModule_ProvideBizGatewayRequestInterceptorFactory(module, hardwareProvider, accountPreferenceProvider, fcmTokenManagerProvider, userSettingPreferenceProvider);
  }

  public static Interceptor provideBizGatewayRequestInterceptor(BizGatewayNetworkModule module,
      Hardware hardware, AccountPreference accountPreference, FcmTokenManager fcmTokenManager,
      UserSettingPreference userSettingPreference) {
    // A null interceptor from the module is rejected with NullPointerException, so the Interceptor
    // returned is never null.
    return Preconditions.checkNotNullFromProvides(
        module.provideBizGatewayRequestInterceptor(
            hardware, accountPreference, fcmTokenManager, userSettingPreference));
  }
}
