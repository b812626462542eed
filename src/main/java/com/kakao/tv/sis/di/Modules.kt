/*
 * Registers Kodi factories for the comment manager and for the comment, emoticon and Schiele
 * repositories, each keyed by the class it serves. Factories pull their dependencies through
 * provide, so a Context provider must be in DI before the manager or comment repository is built.
 * The comment repository also needs a CoroutineScope among the parameters of the call.
 */
package com.kakao.tv.sis.di

import android.content.Context
import com.kakao.kodi.DI
import com.kakao.kodi.Module
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ParameterNotFoundException
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.tv.comment.CommentManager
import com.kakao.tv.comment.CommentManagerHelper
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.sis.data.repository.CommentRepository
import com.kakao.tv.sis.data.repository.CommentRepositoryImpl
import com.kakao.tv.sis.data.repository.EmoticonRepository
import com.kakao.tv.sis.data.repository.EmoticonRepositoryImpl
import com.kakao.tv.sis.data.repository.SchieleRepository
import com.kakao.tv.sis.data.repository.SchieleRepositoryImpl
import kotlinx.coroutines.CoroutineScope

// Resolves a T from the provider registered in DI; throws if none yields a T.
private inline fun <reified T : Any> provide(): T {
    val empty = Parameter.EMPTY
    val providerMap = DI.providerMap
    // A missing key and a provider returning some other type both end in the same exception, which
    // carries the whole provider map.
    return providerMap[T::class]?.provide(empty) as? T
        ?: throw ProviderNotFoundException(T::class, providerMap)
}

val networkModule = Module {
    singleFactories.add(CommentManager::class) {
        CommentManagerHelper.createDefaultCommentManager(provide<Context>(), KakaoTVSDK.config.phase.code)
    }
    singleFactories.add(CommentRepository::class) { param ->
        // Takes the first not yet used coroutine scope argument
        var scope: CoroutineScope? = null
        for ((index, value) in param.values.withIndex()) {
            if (!param.used.contains(index) && value is CoroutineScope) {
                // Marking the index used keeps this argument from being taken again from the same
                // Parameter; e.g. values [scopeA, scopeB] with index 0 already used yields scopeB.
                param.used.add(index)
                scope = value
                break
            }
        }
        if (scope == null) {
            throw ParameterNotFoundException("not found " + CoroutineScope::class.simpleName)
        }
        CommentRepositoryImpl(scope, provide<Context>(), provide<CommentManager>())
    }
    singleFactories.add(EmoticonRepository::class) {
        EmoticonRepositoryImpl()
    }
    singleFactories.add(SchieleRepository::class) {
        SchieleRepositoryImpl()
    }
}
