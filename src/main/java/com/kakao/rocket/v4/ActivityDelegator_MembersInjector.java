/*
 * Fills three fields of an ActivityDelegator with objects taken from javax.inject Providers. The
 * constructor, or create, stores the Providers. injectMembers then asks each Provider for an
 * instance and passes it to the matching static setter, which writes it straight into the
 * delegator's field. The static setters can also be called on their own to set one field with an
 * instance already in hand.
 */
package com.kakao.rocket.v4;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityDelegator_MembersInjector implements MembersInjector<ActivityDelegator> {
    private final Provider<AppVersionController> appVersionControllerProvider;
    private final Provider<AccountPreference> baseAccountPreferenceProvider;
    private final Provider<RocketApi> rocketApiProvider;

    public ActivityDelegator_MembersInjector(Provider<AppVersionController> appVersionControllerProvider, Provider<AccountPreference> baseAccountPreferenceProvider, Provider<RocketApi> rocketApiProvider) {
        this.appVersionControllerProvider = appVersionControllerProvider;
        this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
        this.rocketApiProvider = rocketApiProvider;
    }

    /**
     * Does the same as the constructor but returns the MembersInjector interface type.
     */
    public static MembersInjector<ActivityDelegator> create(Provider<AppVersionController> appVersionControllerProvider, Provider<AccountPreference> baseAccountPreferenceProvider, Provider<RocketApi> rocketApiProvider) {
        return new ActivityDelegator_MembersInjector(appVersionControllerProvider, baseAccountPreferenceProvider, rocketApiProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ActivityDelegator activityDelegator) {
        // Each get() runs once per injectMembers call, so whether instances are shared or new each
        // time depends on the Provider.
        injectAppVersionController(activityDelegator, this.appVersionControllerProvider.get());
        injectBaseAccountPreference(activityDelegator, this.baseAccountPreferenceProvider.get());
        injectRocketApi(activityDelegator, this.rocketApiProvider.get());
    }

    public static void injectAppVersionController(ActivityDelegator activityDelegator, AppVersionController appVersionController) {
        // This direct assignment compiles only if the field is visible from this package, so it
        // cannot be private in ActivityDelegator.
        activityDelegator.appVersionController = appVersionController;
    }

    public static void injectBaseAccountPreference(ActivityDelegator activityDelegator, AccountPreference accountPreference) {
        activityDelegator.baseAccountPreference = accountPreference;
    }

    public static void injectRocketApi(ActivityDelegator activityDelegator, RocketApi rocketApi) {
        activityDelegator.rocketApi = rocketApi;
    }
}
