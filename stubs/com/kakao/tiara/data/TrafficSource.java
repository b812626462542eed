// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

/** Where a visit came from (e.g. the referrer of an app-scheme launch). */
public final class TrafficSource {
    public final String source;
    public final String channel;
    public final String object;

    private TrafficSource(Builder b) {
        source = b.source;
        channel = b.channel;
        object = b.object;
    }

    public static final class Builder {
        private String source;
        private String channel;
        private String object;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder object(String object) {
            this.object = object;
            return this;
        }

        public TrafficSource build() {
            return new TrafficSource(this);
        }
    }
}
