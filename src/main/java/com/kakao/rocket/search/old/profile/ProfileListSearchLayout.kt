/*
 * Builds the view for the profile search screen from profile_search_layout and hands its recycler,
 * error text, toolbar and search bar to BaseSearchLayout. Its adapter makes ProfileListVH rows and
 * turns each row tap into a Manager passed to the fragment's Listener. A scroll listener shows an
 * up button once the list has left the top, and tapping the button jumps back.
 */
package com.kakao.rocket.search.old.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ChannelListItemBinding
import com.kakao.rocket.databinding.ProfileSearchLayoutBinding
import com.kakao.rocket.model.Manager
import com.kakao.rocket.search.old.BaseSearchLayout
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.widget.ClearableEditText

@LayoutId(R.layout.profile_search_layout)
class ProfileListSearchLayout(activity: Activity) : BaseSearchLayout<Manager, ProfileSearchLayoutBinding>(activity) {

	/**
	 * The fragment implements this listener to be told which manager was tapped.
	 */
	interface Listener : BaseSearchLayout.Listener {
		fun onItemClick(manager: Manager)
	}

	init {
		// Runs after the base class constructor, because Kotlin runs the superclass initializers
		// first; setupViews uses v and recyclerView().
		setupViews()
	}

	override fun recyclerView(): RecyclerView = v.recyclerView

	override fun errorView(): TextView = v.errorView

	override fun toolbar(): Toolbar = v.toolbar

	override fun searchBar(): ClearableEditText = v.searchBar

	override fun createViewBinding(content: View): ProfileSearchLayoutBinding =
			ProfileSearchLayoutBinding.bind(content)

	public override fun createAdapter(): SearchAdapter<Manager> = object : SearchAdapter<Manager>() {
		// Every row uses the same binding; viewType is not looked at.
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Manager> {
			val binding = ChannelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return ProfileListVH(binding, object : ProfileListVH.Listener {
				override fun onItemClick(position: Int) {
					// No listener, or no item at that position, means the tap is ignored.
					// Otherwise the listener is cast to this Listener and given the tapped row's
					// Manager.
					listener?.let { itemListener ->
						getItem(position)?.also { (itemListener as Listener).onItemClick(it.item) }
					}
				}
			})
		}
	}

	private fun setupViews() {
		recyclerView().addOnScrollListener(
				object : RecyclerView.OnScrollListener() {
					override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
						super.onScrolled(recyclerView, dx, dy)

						// canScrollVertically(-1) is true whenever the list is below its top, so
						// the up button shows only after scrolling down.
						if (recyclerView.canScrollVertically(-1)) {
							v.btnUp.visibility = View.VISIBLE
						} else {
							v.btnUp.visibility = View.GONE
						}
					}
				}
		)

		v.btnUp.setOnClickListener {
			recyclerView().scrollToPosition(0)
			// The button is hidden at once, since scrolling to position 0 leaves the list at its
			// top.
			v.btnUp.visibility = View.GONE
		}
	}
}
