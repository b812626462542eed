/*
 * Injects a LoginActivity with the three base-activity values plus its own api, accountPreference,
 * loginManager and hardware. The seven providers are stored by the constructor or create and used
 * only in injectMembers. That method makes one get() call per provider on every invocation and
 * writes the inherited fields first via the BaseActivity and DaggerBaseActivity injectors. It then
 * writes the four own fields in declaration order. Each own field has a static setter that assigns
 * it independently.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Feeds the inherited API field; apiProvider feeds the subclass field, and both are called on
   * each injection.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Supplies the hardware field, which this injector writes last.
   */
  private final Provider<Hardware> hardwareProvider;

  /**
   * Providers are stored without checks; a null one fails only when injectMembers calls get() on
   * it.
   */
  public LoginActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider, Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider, Provider<Hardware> hardwareProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.hardwareProvider = hardwareProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider, Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider, Provider<Hardware> hardwareProvider) {
    // The argument order must match the constructor's. The two RocketApi providers share a type,
    // so swapping them would compile but fill the wrong fields.
    return new LoginActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, accountPreferenceProvider, loginManagerProvider, hardwareProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base fields are written before any LoginActivity field, so they are set before api,
    // accountPreference, loginManager and hardware.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Own fields follow in a fixed order: api, accountPreference, loginManager, hardware.
    injectApi(instance, apiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    // If any earlier get() throws, hardware is never assigned.
    injectHardware(instance, hardwareProvider.get());
  }

  public static void injectApi(LoginActivity instance, RocketApi api) {
    instance.api = api;
  }

  /**
   * Writes one field with no null check; the field must be visible to this package.
   */
  public static void injectAccountPreference(LoginActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectLoginManager(LoginActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Direct assignment of the hardware value; calling it alone leaves every other field untouched.
   */
  public static void injectHardware(LoginActivity instance, Hardware hardware) {
    instance.hardware = hardware;
  }
}
