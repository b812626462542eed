/*
 * Base for suspending use cases: invoke runs the subclass's execute on Dispatchers.IO and returns
 * its result in the caller's context.
 */
package com.kakao.tv.net.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase 를 정의합니다.
 */
abstract class SuspendUseCase<in P, R> {
    protected abstract suspend fun execute(param: P): R

    suspend operator fun invoke(param: P): R {
        return withContext(Dispatchers.IO) {
            execute(param)
        }
    }
}
