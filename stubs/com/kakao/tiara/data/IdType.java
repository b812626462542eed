// Stand-in for the analytics tracker SDK (com.kakao.tiara, outside .ab), which no package registry here serves.
// Only the members the app calls; it sends nothing and records what it is handed (TiaraTracker.sentLogs).
package com.kakao.tiara.data;

/** Kinds of user id an experiment is bucketed by; the app matches them to the A/B SDK's by name. */
public enum IdType {
    ACCOUNT_ID, APP_USER_ID, UUID, INTERNAL_USER_ID
}
