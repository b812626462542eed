// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Contents sent with one packet, in the order added. */
public final class ContentList<T> {
    private final List<T> contents = new ArrayList<>();

    public ContentList<T> addContent(T content) {
        contents.add(content);
        return this;
    }

    public List<T> getContents() {
        return Collections.unmodifiableList(contents);
    }
}
