// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara;

/** Information an SDK built on the tracker gives about itself, by key; null for an unknown key. */
public interface SdkInfo {
    String getInfo(String key);
}
