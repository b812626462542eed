/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.kakao.tv.sis.bridge.viewer.floating;

public final class FloatingViewerBridge {
}
