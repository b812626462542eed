// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara;

import com.kakao.tiara.data.Deployment;

/** Process-wide options given to TiaraTracker.initialize. */
public final class TiaraConfiguration {
    public final Deployment deployment;
    public final boolean syncTiaraUserToWebview;
    public final boolean cookieSyncAtInstanceEnabled;
    public final long sessionTimeout;

    private TiaraConfiguration(Builder b) {
        deployment = b.deployment;
        syncTiaraUserToWebview = b.syncTiaraUserToWebview;
        cookieSyncAtInstanceEnabled = b.cookieSyncAtInstanceEnabled;
        sessionTimeout = b.sessionTimeout;
    }

    public static final class Builder {
        private Deployment deployment = Deployment.PRODUCTION;
        private boolean syncTiaraUserToWebview;
        private boolean cookieSyncAtInstanceEnabled = true;
        private long sessionTimeout;

        public Builder deployment(Deployment deployment) {
            this.deployment = deployment;
            return this;
        }

        public Builder syncTiaraUserToWebview(boolean sync) {
            this.syncTiaraUserToWebview = sync;
            return this;
        }

        public Builder setCookieSyncAtInstanceEnabled(boolean enabled) {
            this.cookieSyncAtInstanceEnabled = enabled;
            return this;
        }

        public Builder sessionTimeout(long seconds) {
            this.sessionTimeout = seconds;
            return this;
        }

        public TiaraConfiguration build() {
            return new TiaraConfiguration(this);
        }
    }
}
