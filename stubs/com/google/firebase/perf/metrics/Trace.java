// Stand-in for Firebase Performance Monitoring's custom trace (com.google.firebase:firebase-perf), which the
// registry here does not serve: it records its attributes, metrics and timing in memory and sends nothing.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startTimeMillis;
    private long stopTimeMillis;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTimeMillis = System.currentTimeMillis();
    }

    public void stop() {
        stopTimeMillis = System.currentTimeMillis();
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
