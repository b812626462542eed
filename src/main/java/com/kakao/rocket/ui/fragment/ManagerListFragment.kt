/*
 * Shows one profile's managers, either already added or still invited, chosen by the
 * ManagerListType stored in the fragment arguments. createFragment writes the type and profile id
 * into a Bundle, and two lazy properties read them back on first use. Callers push data in through
 * setInvitations or setManagers, and both hand the list to ManagerListLayout together with the
 * profile id and the list type.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.layout.ManagerListLayout

class ManagerListFragment : DaggerBaseFragment<ManagerListLayout>() {

    /**
     * label holds a string resource id, so each list type carries its own title text.
     */
    enum class ManagerListType(val label : Int) {
        ADDED(R.string.added_manager),
        INVITED(R.string.invited_manager)
    }

    companion object {
        /**
         * Instances should come from here, because the lazy properties below expect both argument
         * keys to be set.
         */
        fun createFragment(type : ManagerListType, profileId : Int) : ManagerListFragment {
            val fragment = ManagerListFragment()
            val bundle = Bundle()
            bundle.putSerializable("list_type", type)
            bundle.putInt(StringKeySet.profile_id, profileId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The cast is not a safe cast, so a fragment created without a "list_type" argument throws on
     * first access.
     */
    private val type : ManagerListType by lazy { arguments?.getSerializable("list_type") as ManagerListType }
    /**
     * Falls back to 0 when there are no arguments.
     */
    private val profileId : Int by lazy { arguments?.getInt(StringKeySet.profile_id)?:0 }

    fun isMaster() = fragmentLayout.adapter.isMaster()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * EventBus posts a SubscriberExceptionEvent when another subscriber method throws, and this
     * method receives it.
     */
    @Suppress("unused")
    @org.greenrobot.eventbus.Subscribe
    fun onSubscriberExceptionEvent(event: org.greenrobot.eventbus.SubscriberExceptionEvent) {
        // Intentionally ignored
    }

    fun setInvitations(invitations : List<Invitation>, role : Manager?, profileName : String) {
        // Invitations are shown as managers in the list
        val list = invitations.map { invitation ->
            val manager = Manager()
            manager.id = invitation.invitationId
            manager.email = invitation.email
            manager.status = invitation.status
            manager.role = invitation.role
            manager
        }
        // The invited flag is always false on this path, while setManagers lets the caller choose
        // it.
        fragmentLayout.setManagers(list, profileId, profileName, type, role, false)
    }

    fun setManagers(managers : List<Manager>, role : Manager?, profileName : String, invited : Boolean) {
        fragmentLayout.setManagers(managers, profileId, profileName, type, role, invited)
    }

    override fun createLayout(activity: Activity): ManagerListLayout {
        return ManagerListLayout(activity)
    }
}
