/*
 * Contract for items that expose a decorator type and an id of generic type T.
 */
package com.kakao.rocket.model

interface IDecoratorType<T> {
    val decoratorType: DecoratorType
    val id: T
}
