package com.kakao.rocket.push.fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.preference.AccountPreference;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps this device's push token. The token travels to the server in the device header of every
 * API request (";gcm;" + token), so registering is storing the token and making one request.
 */
@Singleton
public class FcmTokenManager {

    private final RocketApi api;
    private final AccountPreference accountPreference;

    @Inject
    public FcmTokenManager(RocketApi api, AccountPreference accountPreference) {
        this.api = api;
        this.accountPreference = accountPreference;
    }

    /** The stored token; "" before the first registration and after clear(). */
    public String getToken() {
        return accountPreference.getFcmToken();
    }

    /** Asks Firebase for the current token and registers it. */
    public void registFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(this::registFcmToken)
                .addOnFailureListener(Logger::e);
    }

    /**
     * Stores a token Firebase handed over and tells the server about it. A blank token is ignored.
     */
    public void registFcmToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return;
        }
        accountPreference.setFcmToken(token);
        api.getDeviceBySingle()
                .subscribeOn(Schedulers.io())
                .subscribe(device -> {
                }, Logger::e);
    }

    /** On logout: the token is forgotten here and at Firebase, so no push reaches the old account. */
    public void clear() {
        accountPreference.setFcmToken("");
        FirebaseMessaging.getInstance().deleteToken();
    }
}
