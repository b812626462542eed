/*
 * Fills the dependency fields of a GlobalApplication from nine providers held by one injector. The
 * static factory builds the injector from the providers, and injectMembers pulls one value from
 * each provider and hands it to a static setter that writes the matching field. The static setters
 * can also be called on their own to set a single field without a full injector. The field writes
 * only compile if GlobalApplication declares these fields non-private in this package.
 */
package com.kakao.rocket.application;

import androidx.hilt.work.HiltWorkerFactory;

import com.kakao.rocket.debug.DebugPreferences;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.preference.PfAppPreference;
import com.kakao.rocket.push.PushManager;
import com.kakao.rocket.push.fcm.FcmTokenManager;
import com.kakao.rocket.service.BizSpaceService;
import com.kakao.rocket.service.PlusFriendService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GlobalApplication_MembersInjector implements MembersInjector<GlobalApplication> {
  /**
   * Each provider is kept unresolved until injectMembers runs, so nothing is fetched when the
   * injector is built.
   */
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<PlusFriendService> plusfriendsServiceProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  private final Provider<FcmTokenManager> fcmTokenManagerProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<BizSpaceService> bizSpaceServiceProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the providers in
   * this same order.
   */
  private GlobalApplication_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<PlusFriendService> plusfriendsServiceProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<DebugPreferences> debugPreferencesProvider,
      Provider<BizSpaceService> bizSpaceServiceProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.bizSpaceServiceProvider = bizSpaceServiceProvider;
  }

  /**
   * Each call builds a new injector that wraps the given providers. Nothing here checks them for
   * null, so a null provider fails only later, inside injectMembers.
   */
  public static MembersInjector<GlobalApplication> create(Provider<PushManager> pushManagerProvider,
      Provider<PlusFriendService> plusfriendsServiceProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider, Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<BizSpaceService> bizSpaceServiceProvider) {
    return new GlobalApplication_MembersInjector(pushManagerProvider, plusfriendsServiceProvider, accountPreferenceProvider, userSettingPreferenceProvider, fcmTokenManagerProvider, pfAppPreferenceProvider, workerFactoryProvider, debugPreferencesProvider, bizSpaceServiceProvider);
  }

  /**
   * Calls get() once per provider on every injection, in the order listed. If a provider throws,
   * the fields before it stay set and the ones after it stay unset. For example, a failure in the
   * fcmTokenManager provider leaves the first four fields filled and the last five untouched.
   * Injecting the same instance twice fetches fresh values and overwrites every field.
   */
  @Override
  public void injectMembers(GlobalApplication instance) {
    injectPushManager(instance, pushManagerProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    injectUserSettingPreference(instance, userSettingPreferenceProvider.get());
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectDebugPreferences(instance, debugPreferencesProvider.get());
    injectBizSpaceService(instance, bizSpaceServiceProvider.get());
  }

  /**
   * Each static setter writes exactly one field and does no check, so passing null leaves that
   * field null.
   */
  public static void injectPushManager(GlobalApplication instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectPlusfriendsService(GlobalApplication instance,
      PlusFriendService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  public static void injectAccountPreference(GlobalApplication instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectUserSettingPreference(GlobalApplication instance,
      UserSettingPreference userSettingPreference) {
    instance.userSettingPreference = userSettingPreference;
  }

  public static void injectFcmTokenManager(GlobalApplication instance,
      FcmTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }

  public static void injectPfAppPreference(GlobalApplication instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  /**
   * Stores the worker factory that the application can hand to WorkManager.
   */
  public static void injectWorkerFactory(GlobalApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectDebugPreferences(GlobalApplication instance,
      DebugPreferences debugPreferences) {
    instance.debugPreferences = debugPreferences;
  }

  public static void injectBizSpaceService(GlobalApplication instance,
      BizSpaceService bizSpaceService) {
    instance.bizSpaceService = bizSpaceService;
  }
}
