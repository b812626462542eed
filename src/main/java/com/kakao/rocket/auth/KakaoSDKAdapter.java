/*
 * Supplies the Kakao SDK with this app's login session settings and its Android context by
 * overriding the two config getters of KakaoAdapter. Each call to getSessionConfig builds a fresh
 * anonymous ISessionConfig whose answers are fixed constants.
 */
package com.kakao.rocket.auth;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.rocket.application.GlobalApplication;

public final class KakaoSDKAdapter extends KakaoAdapter {
    @Override
    public ISessionConfig getSessionConfig() {
        return new ISessionConfig() {

            @Override
            public AuthType[] getAuthTypes() {
                // Only one auth type is offered; the trailing comma is legal in a Java array
                // initializer and adds no element.
                return new AuthType[]{AuthType.KAKAO_LOGIN_ALL,};
            }

            @Override
            public boolean isUsingWebviewTimer() {
                return false;
            }

            @Override
            public boolean isSecureMode() {
                return true;
            }

            @Override
            public ApprovalType getApprovalType() {
                return ApprovalType.INDIVIDUAL;
            }

            @Override
            public boolean isSaveFormData() {
                return true;
            }
        };
    }

    @Override
    public IApplicationConfig getApplicationConfig() {
        // The lambda looks up GlobalApplication's instance each time the SDK asks for a context,
        // not when this config object is created.
        return () -> GlobalApplication.Companion.getInstance().getApplicationContext();

    }
}
