// Stand-in for com.google.firebase:firebase-perf (FirebasePerfOkHttpClient), which the package registry here
// does not serve. The real class times the call for Performance Monitoring and then runs it; this one only runs it.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
