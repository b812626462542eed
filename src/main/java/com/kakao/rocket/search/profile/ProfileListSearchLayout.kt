/*
 * Provides the view for the profile search screen: it binds profile_search_layout and hands its
 * error view, list, search bar and toolbar to BaseSearchLayout. Its adapter builds ProfileListVH
 * rows and turns a row tap, given as a position, into a Manager passed to the Listener. A floating
 * up button appears once the list is scrolled down and jumps back to the first row.
 */
package com.kakao.rocket.search.profile

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.MyPlusfriendListItemBinding
import com.kakao.rocket.databinding.ProfileSearchLayoutBinding
import com.kakao.rocket.model.Manager
import com.kakao.rocket.search.BaseSearchLayout
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.widget.ClearableEditText

@LayoutId(R.layout.profile_search_layout)
class ProfileListSearchLayout(activity: Activity) : BaseSearchLayout<Manager, ProfileSearchLayoutBinding>(activity) {

    /**
     * Widens the base listener with row clicks; whatever listener is set on this layout must
     * implement this interface.
     */
    interface Listener : BaseSearchLayout.Listener {
        fun onItemClick(manager: Manager)
    }

    init {
        // Runs during construction, so it relies on the binding V being ready by the time the base
        // constructor returns.
        setupViews()
    }

    private fun setupViews() {
        setBackground(Color.parseColor("#f2f2f2"))

        recyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when there is content above, so the button shows
                // whenever the list is not at its top.
                if (recyclerView.canScrollVertically(-1)) {
                    V.btnUp.visibility = View.VISIBLE
                } else {
                    V.btnUp.visibility = View.GONE
                }
            }
        })

        V.btnUp.setOnClickListener {
            // Hides the button at once because after the jump nothing is left above the first row.
            recyclerView().scrollToPosition(0)
            V.btnUp.visibility = View.GONE
        }
    }

    override fun createAdapter(): SearchAdapter<Manager> {
        val adapter = object : SearchAdapter<Manager>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Manager> {
                return ProfileListVH(MyPlusfriendListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), object : ProfileListVH.Listener {
                    override fun onItemClick(position: Int) {
                        // A null listener or a position with no item means the tap is dropped; the
                        // cast throws if the listener only implements the base interface.
                        listener?.let { l ->
                            getItem(position)?.let { (l as Listener).onItemClick(it.item) }
                        }
                    }
                })
            }
        }

        return adapter
    }

    override fun errorView(): TextView {
        return V.errorView
    }

    override fun recyclerView(): RecyclerView {
        return V.recyclerView
    }

    override fun searchBar(): ClearableEditText {
        return V.searchBar
    }

    override fun toolbar(): Toolbar {
        return V.toolbar
    }

    override fun createViewBinding(content: View): ProfileSearchLayoutBinding {
        return ProfileSearchLayoutBinding.bind(content)
    }

}
