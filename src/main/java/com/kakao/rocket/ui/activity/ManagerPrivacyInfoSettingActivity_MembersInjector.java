/*
 * Fills the fields of a ManagerPrivacyInfoSettingActivity from five providers held since
 * construction. No provider is called until injectMembers runs. It then takes one value from each
 * provider and writes it into the activity: base-class fields first, through the shared base
 * injectors, then the activity's own rocketApi and plusFriendsService through the static helpers
 * here. Each helper can also be called on its own to set just one field.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ManagerPrivacyInfoSettingActivity_MembersInjector implements MembersInjector<ManagerPrivacyInfoSettingActivity> {
  /**
   * Feeds the base-class field and is kept apart from rocketApiProvider below, even though both
   * yield RocketApi. Swapping those two constructor arguments would still compile but would cross
   * the two fields.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<PlusfriendsService> plusFriendsServiceProvider;

  public ManagerPrivacyInfoSettingActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusFriendsServiceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.plusFriendsServiceProvider = plusFriendsServiceProvider;
  }

  /**
   * Only wraps the constructor and calls no provider's get(). A null or failing provider therefore
   * only shows up later, in injectMembers.
   */
  public static MembersInjector<ManagerPrivacyInfoSettingActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusFriendsServiceProvider) {
    return new ManagerPrivacyInfoSettingActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        rocketApiProvider,
        plusFriendsServiceProvider);
  }

  public static void injectPlusFriendsService(
      ManagerPrivacyInfoSettingActivity instance, PlusfriendsService plusFriendsService) {
    // Plain assignment with no null check, so a null argument is stored as-is.
    instance.plusFriendsService = plusFriendsService;
  }

  public static void injectRocketApi(
      ManagerPrivacyInfoSettingActivity instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  @Override
  public void injectMembers(ManagerPrivacyInfoSettingActivity instance) {
    // Base-class fields go first. If a later get() throws, the fields already written stay set and
    // the remaining ones keep their prior values.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectRocketApi(instance, rocketApiProvider.get());
    injectPlusFriendsService(instance, plusFriendsServiceProvider.get());
  }
}
