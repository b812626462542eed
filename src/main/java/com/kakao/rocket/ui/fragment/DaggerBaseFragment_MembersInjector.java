/*
 * Dagger members injector that sets the androidInjector field of a DaggerBaseFragment for any
 * layout type T. injectMembers takes one DispatchingAndroidInjector from the provider on each
 * call. The static injectAndroidInjector is the shared setter that the subclass injectors call
 * directly.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.ui.layout.AbsLayout;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaggerBaseFragment_MembersInjector<T extends AbsLayout<?>> implements MembersInjector<DaggerBaseFragment<T>> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public DaggerBaseFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static <T extends AbsLayout<?>> MembersInjector<DaggerBaseFragment<T>> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new DaggerBaseFragment_MembersInjector<T>(androidInjectorProvider);
    }

    @Override
    public void injectMembers(DaggerBaseFragment<T> instance) {
        // Provider.get runs on every injection, so whether each fragment gets the same instance
        // depends on how the binding is scoped.
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    /**
     * Assigns the field directly, so androidInjector must be visible from this package.
     */
    public static <T extends AbsLayout<?>> void injectAndroidInjector(DaggerBaseFragment<T> instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
