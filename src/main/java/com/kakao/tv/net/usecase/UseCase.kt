package com.kakao.tv.net.usecase

/**
 * UseCase 를 정의합니다.
 */
abstract class UseCase<in P, R> {
    protected abstract fun execute(param: P): R

    /**
     * Runs synchronously on the calling thread, with no dispatcher switch, unlike SuspendUseCase
     * and FlowUseCase.
     */
    operator fun invoke(param: P): R {
        return execute(param)
    }

    /**
     * 파라미터를 전달하지 않는 UseCase 를 정의합니다.
     *
     */
    abstract class NoParam<R> : UseCase<Unit, R>() {
        operator fun invoke(): R {
            return this(Unit)
        }
    }
}
