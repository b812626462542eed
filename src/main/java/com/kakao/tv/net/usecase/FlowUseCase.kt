/*
 * Base for use cases that return a Flow: subclasses implement execute, and invoke runs that flow's
 * upstream on Dispatchers.IO through flowOn. NoParam lets Unit-typed use cases be called with no
 * argument.
 */
package com.kakao.tv.net.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * FlowUseCase 를 정의합니다.
 */
abstract class FlowUseCase<in P, R> {
    protected abstract fun execute(param: P): Flow<R>

    operator fun invoke(param: P): Flow<R> {
        return execute(param)
            .flowOn(Dispatchers.IO)
    }

    /**
     * 파라미터를 전달하지 않는 UseCase 를 정의합니다.
     *
     */
    abstract class NoParam<R> : FlowUseCase<Unit, R>() {
        operator fun invoke(): Flow<R> {
            return this(Unit)
        }
    }
}
