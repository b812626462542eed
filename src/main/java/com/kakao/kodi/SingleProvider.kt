/*
 * Keeps the first value its factory returns. On later provide calls the factory never runs, so
 * their Parameter is ignored.
 */
package com.kakao.kodi

internal class SingleProvider<T : Any> constructor(private val factory: (Parameter) -> T) : Provider<T> {
    private lateinit var source: T

    public override fun provide(parameter: Parameter): T {
        if(!::source.isInitialized) {
            this.source = this.factory.invoke(parameter);
        }

        return this.source;
    }
}
