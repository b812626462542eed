/*
 * Runs its factory on every provide call, so each call gets a fresh result.
 */
package com.kakao.kodi

internal class FactoryProvider<out T> constructor(private val factory: (Parameter) -> T?) : Provider<T> {
    public override fun provide(parameter: Parameter): T? {
        return this.factory.invoke(parameter);
    }
}
