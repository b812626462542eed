/*
 * Injects MessageListFragment with three values: the inherited androidInjector, then rocketApi and
 * plusfriendsService. The providers are kept in final fields, set by the constructor or by create.
 * Each injectMembers call asks every provider for one value and assigns it straight to the
 * matching field, so those fields must be accessible from this package.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MessageListFragment_MembersInjector
        implements MembersInjector<MessageListFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<RocketApi> rocketApiProvider;

    private final Provider<PlusfriendsService> plusfriendsServiceProvider;

    public MessageListFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<RocketApi> rocketApiProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.rocketApiProvider = rocketApiProvider;
        this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    }

    @Override
    public void injectMembers(MessageListFragment instance) {
        // Calls the base injector's static method instead of holding a base injector instance.
        DaggerBaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectRocketApi(instance, rocketApiProvider.get());
        injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    }

    public static MembersInjector<MessageListFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<RocketApi> rocketApiProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider) {
        return new MessageListFragment_MembersInjector(
                androidInjectorProvider, rocketApiProvider, plusfriendsServiceProvider);
    }

    /**
     * Static, so this field can be set alone without constructing the injector or its providers.
     */
    public static void injectRocketApi(
            MessageListFragment instance, RocketApi rocketApi) {
        instance.rocketApi = rocketApi;
    }

    /**
     * Same pattern for the service; the value is stored without any check.
     */
    public static void injectPlusfriendsService(
            MessageListFragment instance, PlusfriendsService plusfriendsService) {
        instance.plusfriendsService = plusfriendsService;
    }
}
