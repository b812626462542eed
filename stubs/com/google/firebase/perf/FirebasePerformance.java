// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which the registry here does
// not serve: custom traces are kept in memory (name, attributes, metrics, start and stop time) and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
