/*
 * Supplies a SignupActivity with its dependencies from six Providers. The injector only stores
 * them, and each injectMembers call reads every provider with get() and assigns the result. The
 * three base-class fields are set first through BaseActivity_MembersInjector and
 * DaggerBaseActivity_MembersInjector, then api, accountPreference and fcmTokenManager on the
 * activity. As no assignment reads another, reordering these lines changes only when each provider
 * is asked.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.push.fcm.FcmTokenManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * A second RocketApi provider next to rocketBaseApiProvider. Each gets its own get() call, so
   * the two fields may or may not share an object, depending on the bindings.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<FcmTokenManager> fcmTokenManagerProvider;

  /**
   * Parameter order must match create's; the two RocketApi providers share a type, so mixing them
   * up would not be caught by the compiler.
   */
  public SignupActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider) {
    return new SignupActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, accountPreferenceProvider, fcmTokenManagerProvider);
  }

  public static void injectAccountPreference(SignupActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectApi(SignupActivity instance, RocketApi api) {
    instance.api = api;
  }

  /**
   * A direct field write, usable without a provider; fcmTokenManager must be visible from this
   * package.
   */
  public static void injectFcmTokenManager(SignupActivity instance,
      FcmTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    // This is the last step, so if an earlier get() throws, fcmTokenManager stays unset.
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }
}
