/*
 * Empty final class that declares no members of its own.
 */
package com.kakao.talk.video;

public final class VideoPlaceholder {
}
