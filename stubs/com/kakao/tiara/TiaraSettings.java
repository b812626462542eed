// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara;

/** Options of one tracker instance. The access token may be replaced later. */
public final class TiaraSettings {
    private final String deployment;
    private final String kakaoAppKey;
    private volatile String accessToken;

    private TiaraSettings(Builder b) {
        deployment = b.deployment;
        kakaoAppKey = b.kakaoAppKey;
        accessToken = b.accessToken;
    }

    public String getDeployment() {
        return deployment;
    }

    public String getKakaoAppKey() {
        return kakaoAppKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static final class Builder {
        private String deployment;
        private String kakaoAppKey;
        private String accessToken;

        public Builder deployment(String deployment) {
            this.deployment = deployment;
            return this;
        }

        public Builder kakaoAppKey(String kakaoAppKey) {
            this.kakaoAppKey = kakaoAppKey;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public TiaraSettings build() {
            return new TiaraSettings(this);
        }
    }
}
