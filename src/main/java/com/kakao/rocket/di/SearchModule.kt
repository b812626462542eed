/*
 * Dagger module that builds the search layer. provideSearchRepository assembles one
 * SearchRepositoryImpl from two database singletons, MenuTabFragment and the injected RocketApi,
 * and each use-case provider wraps whatever SearchRepository the graph supplies. None of the
 * methods has a scope annotation, so Dagger calls them again for each request, and each use case
 * can get its own repository instance.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.search.CryptoDatabase
import com.kakao.rocket.search.data.SearchRepositoryImpl
import com.kakao.rocket.search.domain.SearchRepository
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase
import com.kakao.rocket.ui.fragment.MenuTabFragment
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    @Provides
    fun provideSearchMessageUseCase(repository: SearchRepository): SearchMessageUseCase {
        return SearchMessageUseCase(repository)
    }

    @Provides
    fun provideSearchChatRoomUseCase(repository: SearchRepository): SearchChatRoomUseCase {
        return SearchChatRoomUseCase(repository)
    }

    @Provides
    fun provideSearchChatLogUseCase(repository: SearchRepository): SearchChatLogUseCase {
        return SearchChatLogUseCase(repository)
    }

    @Provides
    fun provideSearchChatLogIdUseCase(repository: SearchRepository): SearchChatLogIdUseCase {
        return SearchChatLogIdUseCase(repository)
    }

    /**
     * Provides the SearchFunctionUseCase binding; Dagger matches providers by return type, not by
     * method name.
     */
    @Provides
    fun provideSearchSettingUseCase(repository: SearchRepository): SearchFunctionUseCase {
        return SearchFunctionUseCase(repository)
    }

    @Provides
    fun provideSearchRepository(rocketApi: RocketApi): SearchRepository {
        // getInstance() is read on every call, so the DAOs come from whatever database instances
        // exist when the repository is built; MenuTabFragment is passed as an object value, not as
        // a fragment instance.
        return SearchRepositoryImpl(
                CryptoDatabase.getInstance().chatLogSearchDao(),
                PlusFriendDataBase.getInstance().chatRoomDao(),
                MenuTabFragment,
                rocketApi
        )
    }
}
