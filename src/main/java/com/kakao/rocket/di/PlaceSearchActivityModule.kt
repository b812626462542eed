/*
 * Binds the place-search activity as the Searcher listener for place results and builds a
 * PlaceSearcher from the API and that listener.
 */
package com.kakao.rocket.di

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Place
import com.kakao.rocket.search.PlaceSearcher
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.ui.activity.PlaceSearchActivity
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class PlaceSearchActivityModule {
    @Binds
    abstract fun searchListener(activity: PlaceSearchActivity): Searcher.Listener<Place>

    @Module
    companion object {
        // Dagger resolves the listener argument through the binding above, so the searcher reports
        // results back to the injecting activity.
        @Provides @JvmStatic
        fun provideSearcher(api: RocketApi, listener: Searcher.Listener<Place>) : Searcher {
            return PlaceSearcher(api, listener)
        }
    }
}
