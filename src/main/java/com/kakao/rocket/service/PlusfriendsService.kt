/*
 * Keeps an in-memory cache of profiles keyed by id, filled either all at once from the membership
 * list or one profile at a time from the API. Each single-profile write records a per-id
 * timestamp, and reads within ten minutes of it are served from the cache. An id with no timestamp
 * counts as fresh. A full membership fetch clears and refills the cache, and later single fetches
 * copy the role from the cached entry. Writes are announced by posting Refreshed on the default
 * EventBus.
 */
package com.kakao.rocket.service

import com.google.common.collect.Lists
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.exceptions.ProfileStatusException
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.Profile
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable

import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject
import javax.inject.Singleton

import com.squareup.phrase.Phrase

import org.greenrobot.eventbus.EventBus

@Singleton
class PlusfriendsService @Inject
constructor() {

    // Set by each full membership fetch. getMemberships serves this value while it is non-null.
    var membership: Membership? = null

    @Inject
    lateinit var api: RocketApi

    // A synchronized LinkedHashMap, so snapshot lists keep the order in which entries were
    // inserted.
    var cache: MutableMap<Long, Profile>
    // Per-id time of the last single-profile write, checked against the TTL. Full membership
    // fetches don't write it.
    var lastUpdatedEach: MutableMap<Long, Long?> = ConcurrentHashMap()
    // Zero counts as expired, because the current time minus zero exceeds the TTL.
    private var lastUpdated = AtomicLong(0)

    // Event carrying the id of a profile whose cached copy was written.
    class Refreshed(val id: Long)

    init {
        cache = Collections.synchronizedMap(LinkedHashMap())
    }

    // A null time is treated as not expired, so entries without a timestamp stay valid. Example:
    // an entry written at 1000 ms expires once the clock passes 601000 ms.
    private fun isExpired(updatedAt: Long?): Boolean {
        var expired = false
        if (updatedAt != null) {
            expired = System.currentTimeMillis() - updatedAt > TTLMillis
        }
        return expired
    }

    // Results are delivered on the main thread, so the cache rebuild and the membership write run
    // there. The emitted list is a copy of the cache values at that moment.
    private fun fetchProfilesWithMemberships(): Single<List<Profile>> {
        return api.getMemberships()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap<List<Profile>> { membership ->
                    this@PlusfriendsService.membership = membership
                    cache.clear()
                    for (manager in membership.managers.orEmpty()) {
                        val profile = manager.profile

                        profile?.run {
                            val id = this.id
                            // The profile gets the manager's role before caching, and later
                            // single-profile fetches copy that role back.
                            copyAdditionalInfo(manager.role)
                            cache[id] = this
                            Logger.d(manager.profile.toString())
                        }
                    }
                    Single.just(Lists.newArrayList(cache.values))
                }
    }

    fun getMemberships(useCache: Boolean = true): Single<Membership> {
        // The trailing map belongs to the else branch only. It reads the field that
        // fetchProfilesWithMemberships has just set.
        return if (useCache && membership != null) {
            Single.just(membership)
        } else fetchProfilesWithMemberships()
                .map { membership }
    }

    suspend fun getProfileBySuspend(id: Long, useCache: Boolean) : PlusFriendApiDeffered<Profile>  {
        // Only the network branch writes the cache and timestamp and posts Refreshed. A cache hit
        // returns a ready result without posting an event.
        return if (useCache && cache.containsKey(id) && !isExpired(lastUpdatedEach[id])) {
            PlusFriendApiDeffered {
                PlusFriendApiResult.success(cache[id]!!)
            }

        } else PlusFriendApiResult.create { api.getProfileByResponse(id) }
                .onSuccess {
                    val updateTime = System.currentTimeMillis()
                    cache[it.id] = it
                    lastUpdatedEach[it.id] = updateTime
                    EventBus.getDefault().post(Refreshed(it.id))
                }
    }

    fun getProfileWithMemberships(id: Long, useCache: Boolean): Single<Profile> {
        // The scheduler and doOnSuccess steps apply only to the network branch, so a cache hit
        // posts no event.
        return if (useCache && cache.containsKey(id) && !isExpired(lastUpdatedEach[id])) {
            Single.just(cache[id])
        } else api.getProfileBySingle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap<Profile> { profile ->
                    val cached = cache[profile.id]
                    // A cached entry means the role is already known, so it is carried over.
                    // Otherwise the whole membership is refetched so the profile comes back with
                    // its role, and the fetched profile is used if no manager has that id.
                    if (cached != null) {
                        profile.copyAdditionalInfo(cached.role)
                        val updateTime = System.currentTimeMillis()
                        cache[profile.id] = profile
                        lastUpdatedEach[profile.id] = updateTime
                        Single.just(profile)
                    } else {

                        fetchProfilesWithMemberships().map { profiles ->
                            profiles.firstOrNull {
                                it.id == profile.id
                            } ?: profile
                        }
                    }
                }.doOnSuccess {
                    // This is posted before the cache write. The next step then writes the cache
                    // and timestamp and posts again.
                    EventBus.getDefault().post(Refreshed(it.id))
                }.doOnSuccess {
                    val updateTime = System.currentTimeMillis()
                    cache[it.id] = it
                    lastUpdatedEach[it.id] = updateTime
                    EventBus.getDefault().post(Refreshed(it.id))
                }
    }

    val profilesWithMemberships: Single<List<Profile>>
        get() = if (!isExpired(lastUpdated.get())) {
            Single.just(Lists.newArrayList(cache.values))
        } else fetchProfilesWithMemberships()

    fun requestAwakeProfile(id: Long): io.reactivex.Completable {
        return rxCompletable { api.awakeProfile(id) }
    }

    fun checkProfileStatus(profileId: Long): Single<Profile> {
        // Reads through the cache, then turns a delete-wait or sanctioned status into a
        // ProfileStatusException carrying a display message. Other statuses pass the profile on.
        // Upstream errors go to tryOnError, which drops them if the subscriber has already
        // disposed.
        return Single.create { emitter ->
            getProfileWithMemberships(profileId, true)
                    .subscribe(ApiSingle.result({ profile: Profile ->
                        val status = profile.checkCallable()
                        if (status == Profile.CallableStatus.DELETE_WAIT) {
                            // When deleteAt is 0, fixed fallback text replaces the printable date.
                            val spannable = Phrase.from(GlobalApplication.instance, R.string.profile_popup_desc_delete_wait)
                                    .put("delete_at", if (profile.deleteAt != 0L) DateUtil.getPrintableDateForBlind(Date(profile.deleteAt)) else "7일 후")
                                    .format()
                            emitter.onError(ProfileStatusException(profile.checkCallable(), spannable))
                        } else if (status == Profile.CallableStatus.SANCTION) {
                            val msg = GlobalApplication.instance.getString(R.string.profile_popup_desc_sanctions)
                            emitter.onError(ProfileStatusException(profile.checkCallable(), msg))
                        } else {
                            emitter.onSuccess(profile)
                        }

                    }, { t -> emitter.tryOnError(t) }))
        }


    }

    // Treats the given profile as freshly loaded, so its ten-minute window starts over.
    fun updateProfile(profile: Profile) {
        cache.put(profile.id, profile)
        lastUpdatedEach[profile.id] = System.currentTimeMillis()
        EventBus.getDefault().post(Refreshed(profile.id))
    }

    fun updateProfileCountInfo(profile: Profile) {
        // Replaces the entry without touching its timestamp or posting Refreshed, so freshness and
        // listeners are unaffected.
        cache.put(profile.id, profile)
    }

    fun expireUpdateTime() {
        lastUpdated = AtomicLong(0)
    }

    companion object {
        /**
         * Ten minutes: 10 * 60 * 1000 = 600000 ms.
         */
        private val TTLMillis = (10 * 60 * 1000).toLong()
    }

}
