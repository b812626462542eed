package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.ui.layout.AbsLayout;

import dagger.MembersInjector;
import dagger.android.e_2;

import javax.inject.Provider;

/**
 * Sets the androidInjector field declared on DaggerBaseFragment for any of its typed subclasses.
 */
public final class DaggerBaseFragment_MembersInjector<T extends AbsLayout<?>> implements MembersInjector<DaggerBaseFragment<T>> {

    private final Provider<e_2<Object>> androidInjectorProvider;

    public DaggerBaseFragment_MembersInjector(Provider<e_2<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static <T extends AbsLayout<?>> MembersInjector<DaggerBaseFragment<T>> create(Provider<e_2<Object>> androidInjectorProvider) {
        return new DaggerBaseFragment_MembersInjector<T>(androidInjectorProvider);
    }

    @Override
    public void injectMembers(DaggerBaseFragment<T> instance) {
        // Provider.get() runs once on each injection, not once per injector.
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    /**
     * Static so that subclass injectors can set the base-class field before their own fields.
     */
    public static <T extends AbsLayout<?>> void injectAndroidInjector(DaggerBaseFragment<T> instance, e_2<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
