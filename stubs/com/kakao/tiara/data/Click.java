// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

/** Where a click happened (up to three layers) and the copy of what was clicked. */
public final class Click {
    public final String layer1;
    public final String layer2;
    public final String layer3;
    public final String copy;

    private Click(Builder b) {
        layer1 = b.layer1;
        layer2 = b.layer2;
        layer3 = b.layer3;
        copy = b.copy;
    }

    public static final class Builder {
        private String layer1;
        private String layer2;
        private String layer3;
        private String copy;

        public Builder layer1(String layer1) {
            this.layer1 = layer1;
            return this;
        }

        public Builder layer2(String layer2) {
            this.layer2 = layer2;
            return this;
        }

        public Builder layer3(String layer3) {
            this.layer3 = layer3;
            return this;
        }

        public Builder copy(String copy) {
            this.copy = copy;
            return this;
        }

        public Click build() {
            return new Click(this);
        }
    }
}
