// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a page or event is about: fields by name, in the order set. */
public final class Meta {
    private final Map<String, String> fields;

    private Meta(Map<String, String> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    /** The fields set, by builder method name (e.g. "id", "providerId"). */
    public Map<String, String> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "Meta" + fields;
    }

    public static final class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            fields.put(key, value == null ? null : String.valueOf(value));
            return this;
        }

        public Builder id(String id) {
            return put("id", id);
        }

        public Builder name(String name) {
            return put("name", name);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        public Builder providerType(String providerType) {
            return put("providerType", providerType);
        }

        public Builder providerId(String providerId) {
            return put("providerId", providerId);
        }

        public Meta build() {
            return new Meta(fields);
        }
    }
}
