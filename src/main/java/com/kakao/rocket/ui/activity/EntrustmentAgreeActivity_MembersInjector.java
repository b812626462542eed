/*
 * Injects seven dependencies into an EntrustmentAgreeActivity. Three are base-activity values and
 * four are its own: rocketApi, plusfriendsService, accountPreference and loginManager. Providers
 * are captured by the constructor or create and queried only inside injectMembers, one get() per
 * provider per call. Base fields are set first through the BaseActivity and DaggerBaseActivity
 * injectors, then the four own fields in declaration order. Each own field also has a static
 * setter that writes it alone.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class EntrustmentAgreeActivity_MembersInjector implements MembersInjector<EntrustmentAgreeActivity> {
  /**
   * Value for the inherited API field; held apart from rocketApiProvider, which feeds the
   * activity's own field of the same type.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Named rocketApi rather than api as in the sibling activities, matching the field name this
   * injector writes.
   */
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Field order here, in create, and the argument order of the constructor call must match.
   * Swapping two RocketApi providers would still compile but would fill the wrong fields.
   */
  public EntrustmentAgreeActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<EntrustmentAgreeActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider) {
    // Returns a fresh injector each time; nothing is shared between injectors built from the same
    // providers beyond the providers themselves.
    return new EntrustmentAgreeActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, rocketApiProvider, plusfriendsServiceProvider, accountPreferenceProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(EntrustmentAgreeActivity instance) {
    // If any get() throws, the fields set before it keep their values and the later ones stay
    // unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Own fields follow the base ones: rocketApi, plusfriendsService, accountPreference, then
    // loginManager.
    injectRocketApi(instance, rocketApiProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  /**
   * A direct assignment with no null check; the field must be reachable from this package.
   */
  public static void injectRocketApi(EntrustmentAgreeActivity instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectPlusfriendsService(EntrustmentAgreeActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  public static void injectAccountPreference(EntrustmentAgreeActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  /**
   * Writes loginManager only; calling it alone leaves the other six fields untouched.
   */
  public static void injectLoginManager(EntrustmentAgreeActivity instance,
      LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
