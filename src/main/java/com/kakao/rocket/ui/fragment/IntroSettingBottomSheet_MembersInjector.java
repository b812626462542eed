/*
 * Fills the pfAppPreference and bizGatewayRepository fields of an IntroSettingBottomSheet. create
 * keeps two providers; injectMembers takes one value from each and passes it to the matching
 * static setter, which assigns the field directly. Callers that already hold the values can call
 * either setter alone, which sets one field and leaves the other as it was.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.preference.PfAppPreference;
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class IntroSettingBottomSheet_MembersInjector implements MembersInjector<IntroSettingBottomSheet> {
  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private IntroSettingBottomSheet_MembersInjector(Provider<PfAppPreference> pfAppPreferenceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
  }

  public static MembersInjector<IntroSettingBottomSheet> create(
      Provider<PfAppPreference> pfAppPreferenceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    return new IntroSettingBottomSheet_MembersInjector(pfAppPreferenceProvider, bizGatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(IntroSettingBottomSheet instance) {
    // The preference is fetched and assigned before the repository; both are read from their
    // providers again on every call to injectMembers.
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
    injectBizGatewayRepository(instance, bizGatewayRepositoryProvider.get());
  }

  /**
   * Writes the field as given, with no check, so a null argument leaves the field null.
   */
  public static void injectPfAppPreference(IntroSettingBottomSheet instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  /**
   * Like the preference setter, this overwrites any earlier repository on the instance.
   */
  public static void injectBizGatewayRepository(IntroSettingBottomSheet instance,
      BizGatewayRepository bizGatewayRepository) {
    instance.bizGatewayRepository = bizGatewayRepository;
  }
}
