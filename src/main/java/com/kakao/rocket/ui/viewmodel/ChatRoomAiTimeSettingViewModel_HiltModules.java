package com.kakao.rocket.ui.viewmodel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomAiTimeSettingViewModel_HiltModules {
    private ChatRoomAiTimeSettingViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Exposes the factory as Object under the class key named in the LazyMapKey holders.
         */
        @Binds
        @IntoMap
        @LazyClassKey(ChatRoomAiTimeSettingViewModel.class)
        @HiltViewModelAssistedMap
        public abstract Object bind(ChatRoomAiTimeSettingViewModel.Factory factory);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ChatRoomAiTimeSettingViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value only marks presence; callers use the key.
            return true;
        }
    }
}
