package com.kakao.rocket.auth;

import dagger.internal.Factory;

/**
 * Every get() returns the one LoginManager object, and the factory itself is one shared instance.
 */
public final class LoginManager_Factory implements Factory<LoginManager> {
    @Override
    public LoginManager get() {
        return newInstance();
    }

    public static LoginManager_Factory create() {
        return LoginManager_Factory.InstanceHolder.getInstance();
    }

    public static LoginManager newInstance() {
        return LoginManager.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first create() call, and only once.
     */
    private static final class InstanceHolder {
        private static final LoginManager_Factory INSTANCE = new LoginManager_Factory();

        static LoginManager_Factory getInstance() {
            return INSTANCE;
        }
    }
}
