/*
 * Caches plus-friend profiles by id along with the latest Membership, loading them from RocketApi
 * through RxJava Singles or suspending deferred wrappers. Single-profile getters return the cached
 * entry while its timestamp in lastUpdatedEach is within the ten-minute TTL, and otherwise call
 * the API. A freshly fetched profile takes its role from an existing cache entry or, failing that,
 * from a full membership fetch. That fetch replaces membership and clears and refills the cache
 * from each manager's profile. Storing a profile usually posts a Refreshed event on the default
 * EventBus.
 */
package com.kakao.rocket.service

import com.google.common.collect.Lists
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeferredMap
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList2Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

@Singleton
class PlusFriendService @Inject constructor() {

    @Inject lateinit var api: RocketApi

    // external caches
    var membership: Membership? = null
    /**
     * Insertion order is kept, so the lists built from cache.values follow the order of the
     * managers in the last membership fetch.
     */
    var cache = Collections.synchronizedMap(LinkedHashMap<Long, Profile>())
    /**
     * Per-id store times. Profiles put into the cache by a membership fetch or by
     * updateProfileCountInfo get no entry here, and isExpired treats the missing timestamp as
     * fresh.
     */
    var lastUpdatedEach: MutableMap<Long, Long> = ConcurrentHashMap()

    // internal caches
    private var lastUpdated: AtomicLong = AtomicLong(0)

    /**
     * A zero timestamp is far more than TTLMillis in the past, so the next
     * getProfilesWithMemberships call goes to the network.
     */
    fun expireUpdateTime() {
        lastUpdated = AtomicLong(0)
    }

    /**
     * A null timestamp counts as not expired. For example, a profile stored 600,001 ms ago is
     * expired, while one stored 599,999 ms ago is not.
     */
    private fun isExpired(updatedAt: Long?): Boolean {
        return updatedAt != null && System.currentTimeMillis() - updatedAt > TTLMillis
    }

    fun getMemberships(useCache: Boolean = true): Single<Membership> {

        val cached = membership
        if (useCache && cached != null) {
            return Single.just(cached)
        }

        // The emitted list is discarded, and the membership field that
        // fetchProfilesWithMemberships just assigned is emitted instead.
        return fetchProfilesWithMemberships().map { membership }
    }

    suspend fun getProfileBySuspend(id: Long, useCache: Boolean, consultFlag: Boolean = false): PlusFriendApiDeffered<Profile> {
        if (useCache && cache.containsKey(id) && !isExpired(lastUpdatedEach[id])) {
            return PlusFriendApiDeffered {
                PlusFriendApiResult.success(cache[id]!!)
            }
        }

        val profileDeffered = PlusFriendApiResult.create {
            // The second argument is the literal "consult_flag" only when consultFlag is true, and
            // null otherwise.
            api.getProfileByResponse(id, if (consultFlag) "consult_flag" else null)
        }
        // Only a successful result is cached, timestamped and announced.
        return profileDeffered.onSuccess {
            val updatedAt = System.currentTimeMillis()
            cache[it.id] = it
            lastUpdatedEach[it.id] = updatedAt
            EventBus.getDefault().post(PlusFriendService.Refreshed(it.id))
        }
    }

    fun getProfileWithMembershipsBySingle(id: Long, useCache: Boolean, refreshed: Boolean = true): Single<Profile> {
        if (useCache && cache.containsKey(id) && !isExpired(lastUpdatedEach[id])) {
            return Single.just(cache[id])
        }

        return api.getProfileBySingle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { profile: Profile ->
                    val cached = cache[profile.id]
                    // When the id is already cached, its role is copied onto the new profile and
                    // no membership request is made. The doOnSuccess below then stores and
                    // timestamps the profile again.
                    cached?.let {
                        profile.copyAdditionalInfo(cached.role)
                        val updatedAt = System.currentTimeMillis()
                        cache[profile.id] = profile
                        lastUpdatedEach[profile.id] = updatedAt
                        return@flatMap Single.just(profile)
                    }

                    // 캐시가 없다면 멤버십 정보를 가져와 채우고 반환해야함
                    fetchProfilesWithMemberships().flatMap {
                        // If the membership list has no manager with this id, the plain fetched
                        // profile is emitted without role data.
                        val updated = it.find { it.id == profile.id }
                        return@flatMap updated?.let {
                            return@let Single.just(updated)
                        } ?: Single.just(profile)
                    }
                }
                .doOnSuccess {
                    val updatedAt = System.currentTimeMillis()
                    cache[it.id] = it
                    lastUpdatedEach[it.id] = updatedAt
                    // The refreshed flag only suppresses the event; the cache and timestamp are
                    // updated either way.
                    if (refreshed) {
                        EventBus.getDefault().post(Refreshed(it.id))
                    }
                }
    }

    suspend fun getProfileWithMembershipsBySuspend(id: Long, useCache: Boolean): PlusFriendApiDeffered<Profile> {

        if (useCache && cache.containsKey(id) && !isExpired(lastUpdatedEach[id])) {
            return PlusFriendApiDeffered {
                PlusFriendApiResult.success(cache[id]!!)
            }
        }

        // Unlike the Rx variant, a cache miss here always runs both requests one after the other,
        // the profile first and then the full membership list.
        return PlusFriendApiDeffered {
            val profileDeffered = PlusFriendApiResult.create {
                api.getProfileByResponse(id)
            }
            val profileResult = profileDeffered.execute()

            val allProfileDeffered = fetchProfilesWithMembershipsBySuspend()
            val allProfileResult = allProfileDeffered.execute()

            val combinedDeffered = PlusFriendApiDefferedList2Param(profileResult, allProfileResult)
            combinedDeffered.mergeResult {
                profile, secondResult ->

                val cached = cache[profile.id]
                // A cached entry takes priority only when it has a non-null role. Otherwise the
                // matching profile from the membership list is used.
                cached?.let { cached ->
                    cached.role?.let { role ->
                        profile.copyAdditionalInfo(role)
                        val updatedAt = System.currentTimeMillis()
                        cache[profile.id] = profile
                        lastUpdatedEach[profile.id] = updatedAt
                        EventBus.getDefault().post(PlusFriendService.Refreshed(profile.id))
                        return@mergeResult profile
                    }
                }

                secondResult.firstOrNull { it.id == profile.id }?.let { updated ->
                    val updatedAt = System.currentTimeMillis()
                    cache[updated.id] = updated
                    lastUpdatedEach[updated.id] = updatedAt
                    EventBus.getDefault().post(PlusFriendService.Refreshed(updated.id))
                    return@mergeResult updated
                }

                // Reached when neither source supplies role data. The profile is returned but not
                // cached.
                return@mergeResult profile
            }
        }

    }

    /**
     * Suspend counterpart of fetchProfilesWithMemberships, with the same cache replacement.
     */
    private suspend fun fetchProfilesWithMembershipsBySuspend(): PlusFriendApiDeffered<List<Profile>> {
        return PlusFriendApiDeffered {
            val membershipDeffered = PlusFriendApiResult.create {
                api.getMembershipsBySuspend()
            }
            val membershipDefferedResult = membershipDeffered.execute()

            PlusFriendApiDeferredMap(membershipDefferedResult).map { toBeSet ->
                this@PlusFriendService.membership = toBeSet
                // Clearing first drops profiles whose managers are no longer listed.
                // lastUpdatedEach is left untouched.
                cache.clear()
                toBeSet.managers.forEach {

                    if (it.profile != null) {
                        it.profile?.copyAdditionalInfo(it.role)
                        cache[it.profile!!.id] = it.profile!!
                        Logger.d(it.profile.toString())
                    }
                }

                // The copy gives callers a list that later cache changes do not affect.
                return@map Lists.newArrayList(cache.values)
            }
        }
    }

    fun getProfilesWithMemberships(): Single<List<Profile>> {
        if (!isExpired(lastUpdated.get())) {
            return Single.just<List<Profile>>(Lists.newArrayList(cache.values))
        }

        return fetchProfilesWithMemberships()
    }

    /** Property form of [getProfilesWithMemberships]. */
    val profilesWithMemberships: Single<List<Profile>>
        /**
         * Without the JvmName, this getter would have the same JVM signature as
         * getProfilesWithMemberships and the two would clash.
         */
        @JvmName("profilesWithMembershipsOf") get() = getProfilesWithMemberships()

    private fun fetchProfilesWithMemberships(): Single<List<Profile>> {

        return api.getMemberships()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { toBeSet ->
                    this.membership = toBeSet
                    cache.clear()
                    toBeSet.managers.forEach {

                        if (it.profile != null) {
                            it.profile?.copyAdditionalInfo(it.role)
                            cache[it.profile!!.id] = it.profile!!
                            Logger.d(it.profile.toString())
                        }
                    }

                    return@flatMap Single.just<List<Profile>>(Lists.newArrayList(cache.values))
                }
    }

    /**
     * Unlike updateProfileCountInfo, this also timestamps the entry, announces the change and asks
     * the dashboard tab to refresh.
     */
    fun updateProfile(profile: Profile) {
        val updatedAt = System.currentTimeMillis()
        cache[profile.id] = profile
        lastUpdatedEach[profile.id] = updatedAt
        EventBus.getDefault().post(Refreshed(profile.id))
        refreshDashBoard()
    }

    fun updateProfileCountInfo(profile: Profile) {
        // No timestamp is written and no event is posted, so listeners are not told about the new
        // counts.
        cache[profile.id] = profile
    }

    private fun refreshDashBoard() {
        EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard))
    }

    /**
     * Event posted with the id of a profile whose cached copy was replaced.
     */
    class Refreshed(val id: Long)


    companion object {

        /**
         * 10 × 60 × 1000 = 600,000 ms.
         */
        private val TTLMillis = (10 * 60 * 1000).toLong() // 10min
    }
}
