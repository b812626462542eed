/*
 * Fills ManagerLogFragment's inherited androidInjector and its api field from two providers,
 * fetching one value from each on every injectMembers call. create is a static alternative to the
 * constructor.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ManagerLogFragment_MembersInjector implements MembersInjector<ManagerLogFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<RocketApi> apiProvider;

    public ManagerLogFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RocketApi> apiProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ManagerLogFragment instance) {
        // The base fragment field is set before this fragment's own field, in superclass-first
        // order.
        DaggerBaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectApi(instance, apiProvider.get());
    }

    public static MembersInjector<ManagerLogFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RocketApi> apiProvider) {
        return new ManagerLogFragment_MembersInjector(androidInjectorProvider, apiProvider);
    }

    /**
     * A direct field write, so api must be visible from this package.
     */
    public static void injectApi(ManagerLogFragment instance, RocketApi api) {
        instance.api = api;
    }
}
