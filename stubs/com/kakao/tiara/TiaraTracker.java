// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara;

import android.content.Context;

import com.kakao.tiara.data.Click;
import com.kakao.tiara.data.ContentList;
import com.kakao.tiara.data.IdType;
import com.kakao.tiara.data.Meta;
import com.kakao.tiara.data.TrafficSource;
import com.kakao.tiara.data.ViewImpContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One tracker per service domain. Each track*() call starts a packet; packet.track() hands it over, here to an
 * in-memory list that sentLogs() returns, oldest first.
 */
public final class TiaraTracker {
    private static final Map<String, TiaraTracker> INSTANCES = new HashMap<>();
    private static final List<Packet> SENT = new ArrayList<>();
    private static TiaraConfiguration configuration;
    private static String uuid;

    private final String serviceDomain;
    private final TiaraSettings settings;
    private int flushCount;

    private TiaraTracker(String serviceDomain, TiaraSettings settings) {
        this.serviceDomain = serviceDomain;
        this.settings = settings;
    }

    public static synchronized void initialize(Context context, TiaraConfiguration config) {
        configuration = config;
    }

    public static synchronized TiaraConfiguration getConfiguration() {
        return configuration;
    }

    public static synchronized TiaraTracker get(String serviceDomain) {
        return INSTANCES.get(serviceDomain);
    }

    public static synchronized TiaraTracker newInstance(String serviceDomain, TiaraSettings settings) {
        TiaraTracker tracker = new TiaraTracker(serviceDomain, settings);
        INSTANCES.put(serviceDomain, tracker);
        return tracker;
    }

    /** The id of this installation, made once. */
    public static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    /** Everything tracked so far, oldest first. */
    public static synchronized List<Packet> sentLogs() {
        return Collections.unmodifiableList(new ArrayList<>(SENT));
    }

    /** Forgets the trackers and the recorded packets. */
    public static synchronized void reset() {
        INSTANCES.clear();
        SENT.clear();
        configuration = null;
    }

    public String getServiceDomain() {
        return serviceDomain;
    }

    public TiaraSettings getSettings() {
        return settings;
    }

    public synchronized void flush() {
        flushCount++;
    }

    public synchronized int getFlushCount() {
        return flushCount;
    }

    public Packet trackPage(String pageView) {
        return new Packet(this, "page", pageView);
    }

    public Packet trackEvent(String actionName) {
        return new Packet(this, "event", actionName);
    }

    public Packet trackViewImp() {
        return new Packet(this, "viewImp", null);
    }

    /** What one track*() call collected. */
    public static final class Packet {
        public final TiaraTracker tracker;
        public final String kind;
        public final String name;
        public String page;
        public String section;
        public Meta pageMeta;
        public Meta eventMeta;
        public Map<String, String> customProps;
        public Click click;
        public TrafficSource trafficSource;
        public ContentList<ViewImpContent> viewImpContents;
        public String experimentKey;
        public String variationKey;
        public IdType experimentIdType;

        Packet(TiaraTracker tracker, String kind, String name) {
            this.tracker = tracker;
            this.kind = kind;
            this.name = name;
        }

        public Packet page(String page) {
            this.page = page;
            return this;
        }

        public Packet section(String section) {
            this.section = section;
            return this;
        }

        public Packet pageMeta(Meta meta) {
            this.pageMeta = meta;
            return this;
        }

        public Packet eventMeta(Meta meta) {
            this.eventMeta = meta;
            return this;
        }

        public Packet customProps(Map<String, String> props) {
            this.customProps = props == null ? null : new LinkedHashMap<>(props);
            return this;
        }

        public Packet click(Click click) {
            this.click = click;
            return this;
        }

        public Packet trafficSource(TrafficSource trafficSource) {
            this.trafficSource = trafficSource;
            return this;
        }

        public Packet viewImpContents(ContentList<ViewImpContent> contents) {
            this.viewImpContents = contents;
            return this;
        }

        public Packet experiment(String experimentKey, String variationKey, IdType idType) {
            this.experimentKey = experimentKey;
            this.variationKey = variationKey;
            this.experimentIdType = idType;
            return this;
        }

        public void track() {
            synchronized (TiaraTracker.class) {
                SENT.add(this);
            }
        }
    }
}
