package com.kakao.rocket.widget.gif;

/**
 * Declares an empty final class; it has no members.
 */
public final class GifPlaceholder {}
