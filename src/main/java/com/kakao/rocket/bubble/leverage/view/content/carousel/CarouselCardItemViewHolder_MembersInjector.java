/*
 * Sets the accountPreference field of a CarouselCardItemViewHolder under the Dagger
 * MembersInjector contract. injectMembers asks the held Provider for a value on each call and
 * hands it to the static injectAccountPreference. That method can also be called directly with a
 * value already in hand.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel;

import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselCardItemViewHolder_MembersInjector implements MembersInjector<CarouselCardItemViewHolder> {
  private final Provider<AccountPreference> accountPreferenceProvider;

  public CarouselCardItemViewHolder_MembersInjector(Provider<AccountPreference> accountPreferenceProvider) {
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static MembersInjector<CarouselCardItemViewHolder> create(Provider<AccountPreference> accountPreferenceProvider) {
    return new CarouselCardItemViewHolder_MembersInjector(accountPreferenceProvider);
  }

  @Override
  public void injectMembers(CarouselCardItemViewHolder instance) {
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }

  public static void injectAccountPreference(CarouselCardItemViewHolder instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }
}
