/*
 * Declares an empty final class that has no members or behavior.
 */
package com.kakao.kampplayer.ui;

public final class PlayerUiHelper {
}
