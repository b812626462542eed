/*
 * Injects HomeFragment's dependencies: first the inherited androidInjector through the base
 * fragment's static setter, then its own plusfriendsService and api fields. Each injectMembers
 * call fetches one value from each of the three providers, in the order the fields are set. create
 * is a static factory equivalent to the constructor.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<PlusfriendsService> plusfriendsServiceProvider;

    private final Provider<RocketApi> apiProvider;

    public HomeFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider,
            Provider<RocketApi> apiProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.plusfriendsServiceProvider = plusfriendsServiceProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Reuses the base class setter instead of duplicating it, so the inherited field is filled
        // the same way for every fragment subclass.
        DaggerBaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
        injectApi(instance, apiProvider.get());
    }

    public static MembersInjector<HomeFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider,
            Provider<RocketApi> apiProvider) {
        return new HomeFragment_MembersInjector(
                androidInjectorProvider, plusfriendsServiceProvider, apiProvider);
    }

    /**
     * Being static, this setter lets a caller assign one field without building the whole
     * injector.
     */
    public static void injectPlusfriendsService(
            HomeFragment instance, PlusfriendsService plusfriendsService) {
        instance.plusfriendsService = plusfriendsService;
    }

    /**
     * Writes straight to the field with no null check, so a null from the provider is stored as
     * is.
     */
    public static void injectApi(HomeFragment instance, RocketApi api) {
        instance.api = api;
    }
}
