// Stand-in for the old login SDK's com.kakao.auth.ApprovalType (not served by any registry here).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL,
    PROJECT
}
