/*
 * Injects UnpublishedPostsFragment with its inherited androidInjector, an api client and a
 * plusfriendsService, reading one value from each stored provider on every injectMembers call. The
 * base field goes first through the shared static setter, then the two fields of its own. Each of
 * those has its own static setter that writes the field directly.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UnpublishedPostsFragment_MembersInjector
        implements MembersInjector<UnpublishedPostsFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<RocketApi> apiProvider;

    private final Provider<PlusfriendsService> plusfriendsServiceProvider;

    public UnpublishedPostsFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<RocketApi> apiProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.apiProvider = apiProvider;
        this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    }

    @Override
    public void injectMembers(UnpublishedPostsFragment instance) {
        // Setting the inherited field through DaggerBaseFragment_MembersInjector keeps that
        // assignment in one place for all the fragment injectors here.
        DaggerBaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectApi(instance, apiProvider.get());
        injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    }

    /**
     * Static factory that takes the same arguments, in the same order, as the constructor.
     */
    public static MembersInjector<UnpublishedPostsFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<RocketApi> apiProvider,
            Provider<PlusfriendsService> plusfriendsServiceProvider) {
        return new UnpublishedPostsFragment_MembersInjector(
                androidInjectorProvider, apiProvider, plusfriendsServiceProvider);
    }

    public static void injectApi(
            UnpublishedPostsFragment instance, RocketApi api) {
        instance.api = api;
    }

    /**
     * Assigns the given service as is, with no null check.
     */
    public static void injectPlusfriendsService(
            UnpublishedPostsFragment instance,
            PlusfriendsService plusfriendsService) {
        instance.plusfriendsService = plusfriendsService;
    }
}
