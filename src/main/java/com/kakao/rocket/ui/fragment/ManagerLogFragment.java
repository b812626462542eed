/*
 * Shows a profile's action logs in a ManagerHistoryLayout. newInstance stores the profile id as an
 * int argument, and onAttach reads it into the long profileId field. onViewCreated wires the
 * layout's refresh listener to onRefresh, which calls fetch. fetch asks the API for that profile's
 * logs and hands the response to the layout. Nothing here calls fetch except a refresh.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.ApiSubscriber;
import com.kakao.rocket.model.ActionLog;
import com.kakao.rocket.ui.layout.ManagerHistoryLayout;

public class ManagerLogFragment extends DaggerBaseFragment<ManagerHistoryLayout> {
    public static final String ARG_PROFILE_ID = "arg.profile.id";
    
    public ManagerLogFragment() {
    }
    
    private long profileId;
    
    @Override
    public ManagerHistoryLayout createLayout(Activity activity) {
        return new ManagerHistoryLayout(activity);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    /**
     * Requests logs for profileId with two 0L arguments and composes the stream through the
     * layout's bind() transformer before subscribing. On success the ActionLog goes to
     * updateActionLogs with 0L.
     */
    private void fetch() {
        getRocketApi().getActionLogs(profileId, 0L, 0L)
                .compose(fragmentLayout.bind())
                .subscribe(ApiSubscriber.apply((ActionLog response) -> fragmentLayout.updateActionLogs(response, 0L)));
    }
    
    /**
     * The int is stored under ARG_PROFILE_ID and read back in onAttach, so arguments are set
     * before the fragment is attached.
     */
    public static Fragment newInstance(int profileId) {
        Bundle arg = new Bundle();
        arg.putInt(ARG_PROFILE_ID, profileId);

        Fragment fragment = new ManagerLogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getInt widens into the long field and returns 0 if the key is absent.
        profileId = getArguments().getInt(ARG_PROFILE_ID);
    }
    
    private void onRefresh() {
        fetch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentLayout.setOnRefreshListener(ManagerLogFragment.this::onRefresh);
    }
}
