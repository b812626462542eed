/*
 * Declares an empty final class with no members.
 */
package com.kakao.rocket.ui.picker.singleton;

final public class PlaceholderA {
}
