/*
 * Declares an empty final class that holds no fields, methods or behavior.
 */
package com.kakao.rocket.application;

public final class GlobalApplication_ComponentTreeDeps {
}
