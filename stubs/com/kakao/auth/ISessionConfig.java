// Stand-in for the old login SDK's com.kakao.auth.ISessionConfig (not served by any registry here): the
// login settings an app supplies through its KakaoAdapter.
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
