// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

/** One content seen on screen. */
public final class ViewImpContent {
    public final String id;
    public final String name;
    public final String type;
    public final String layer1;
    public final String impId;
    public final String impProvider;

    private ViewImpContent(Builder b) {
        id = b.id;
        name = b.name;
        type = b.type;
        layer1 = b.layer1;
        impId = b.impId;
        impProvider = b.impProvider;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String type;
        private String layer1;
        private String impId;
        private String impProvider;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder layer1(String layer1) {
            this.layer1 = layer1;
            return this;
        }

        public Builder impId(String impId) {
            this.impId = impId;
            return this;
        }

        public Builder impProvider(String impProvider) {
            this.impProvider = impProvider;
            return this;
        }

        public ViewImpContent build() {
            return new ViewImpContent(this);
        }
    }
}
