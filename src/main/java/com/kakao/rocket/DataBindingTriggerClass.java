/*
 * Declares an empty public class with no fields or methods.
 */
package com.kakao.rocket;

public class DataBindingTriggerClass {
}
