package com.kakao.rocket.di;

import com.kakao.rocket.model.Hardware;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.AccountPreference;

import gg.b_2;
import gg.e_2;
import gg.f_2;

import okhttp3.Interceptor;

/**
 * Supplies the request interceptor built from hardware, account and user settings. Providers are
 * kept, not their values, so each get() reads all three again and passes on whatever they hold at
 * that moment.
 */
public final class NetworkModule_ProvideRequestInterceptorFactory implements b_2<Interceptor> {
    private final NetworkModule module;

    private final f_2<Hardware> hardwareProvider;

    private final f_2<AccountPreference> accountPreferenceProvider;

    private final f_2<UserSettingPreference> userSettingPreferenceProvider;

    @Override
    public Interceptor get() {
        // Evaluation order is hardware, then account preference, then user settings. A provider
        // that throws stops the later ones from being asked.
        return provideRequestInterceptor(module, hardwareProvider.get(), accountPreferenceProvider.get(), userSettingPreferenceProvider.get());
    }

    private NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module,
            f_2<Hardware> hardwareProvider,
            f_2<AccountPreference> accountPreferenceProvider,
            f_2<UserSettingPreference> userSettingPreferenceProvider) {
        this.module = module;
        this.hardwareProvider = hardwareProvider;
        this.accountPreferenceProvider = accountPreferenceProvider;
        this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the factory.
     */
    public static NetworkModule_ProvideRequestInterceptorFactory create(NetworkModule module,
            f_2<Hardware> hardwareProvider,
            f_2<AccountPreference> accountPreferenceProvider,
            f_2<UserSettingPreference> userSettingPreferenceProvider) {
        return new NetworkModule_ProvideRequestInterceptorFactory(module, hardwareProvider, accountPreferenceProvider, userSettingPreferenceProvider);
    }

    public static Interceptor provideRequestInterceptor(NetworkModule module, Hardware hardware,
            AccountPreference accountPreference, UserSettingPreference userSettingPreference) {
        return e_2.checkNotNullFromProvides(module.provideRequestInterceptor(hardware, accountPreference, userSettingPreference));
    }
}
