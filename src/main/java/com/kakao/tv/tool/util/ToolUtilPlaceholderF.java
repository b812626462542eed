/*
 * Declares an empty final class that has no fields or methods.
 */
package com.kakao.tv.tool.util;

public final class ToolUtilPlaceholderF {
}
