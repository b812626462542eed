// Stand-in for the old login SDK's com.kakao.auth.KakaoAdapter (not served by any registry here): what an
// app hands the old SDK at start (its session settings and context).
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}
