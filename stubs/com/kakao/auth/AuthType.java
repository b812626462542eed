// Stand-in for the old login SDK's com.kakao.auth.AuthType (not served by any registry here).
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK,
    KAKAO_ACCOUNT,
    KAKAO_LOGIN_ALL
}
