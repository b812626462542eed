/*
 * Declares an empty final class that holds no members at all.
 */
package com.kakao.kampplayer.util;

public final class PlayerUtils {
}
