/*
 * Drives the profile-creation screen over a view binding that AbsLayout supplies. Click and touch
 * listeners record tracker events, hide the soft keyboard and post EventBus events, and three
 * text-change streams cap input length and update the character counters. Whatever receives those
 * events and streams does the work, then calls back into the setters here to show category names,
 * the chosen image or validation messages. Server field errors reach processApiException, which
 * shows each one under its input. After creation, showCreatedFragment swaps in a fragment that
 * carries the new profile.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ProfileCreateActivityBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.show
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.tracker.CreateChannelProfileImageClickEvent
import com.kakao.rocket.tracker.CreateChannelNameClickEvent
import com.kakao.rocket.tracker.CreateChannelSearchIdClickEvent
import com.kakao.rocket.tracker.CreateChannelCategoryClickEvent
import com.kakao.rocket.tracker.CreateChannelIntroMessageClickEvent
import com.kakao.rocket.tracker.CreateChannelOperationPolicyClickEvent
import com.kakao.rocket.tracker.CreateChannelNewChannelCreateClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.ProfileCreatedFragment
import com.kakao.rocket.util.EmojiUtils
import io.reactivex.Observable
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.profile_create_activity)
class ProfileCreateLayout(activity: Activity) :
    AbsLayout<ProfileCreateActivityBinding>(activity) {

    /**
     * Holds the dialog from the latest showCategorySelectDialog call. Each call replaces this
     * reference, so only the most recent dialog can be reached here.
     */
    private var categorySelectDialog: Dialog? = null

    override fun createViewBinding(content: View): ProfileCreateActivityBinding {
        return ProfileCreateActivityBinding.bind(content)
    }

    /**
     * Uses the window token of the layout's root view rather than the tapped view, so the keyboard
     * closes whichever field had focus. Flag 0 means no extra hide conditions.
     */
    private fun hideSoftInputIfNeeded(target: Any) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * Clearing the reference after dismiss makes a second call a no-op.
     */
    fun dismissCategorySelectDialog() {
        categorySelectDialog?.dismiss()
        categorySelectDialog = null
    }

    /**
     * Every read of this property reapplies the 20-character filter, resets the counter to "0/20"
     * and returns a new stream, so read it once per subscription. Each emission hides the name
     * error and updates the counter; typing "abc" shows "3/20".
     */
    val nameChanges: Observable<CharSequence> get() {
        v.inputProfileName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(NAME_INPUT_MAX))
        v.tvProfileNameCnt.text = "0/$NAME_INPUT_MAX"
        return RxTextView.textChanges(v.inputProfileName).map { charSequence ->
            v.tvValidateName.gone()
            v.tvProfileNameCnt.text = "${charSequence.length}/$NAME_INPUT_MAX"
            charSequence
        }
    }

    /**
     * Same pattern as nameChanges with a 15-character cap. A 16th character is dropped by the
     * LengthFilter, so the counter stops at "15/15".
     */
    val searchIdChanges: Observable<CharSequence> get() {
        v.inputProfileSearchId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(SEARCH_ID_INPUT_MAX))
        v.tvProfileSearchIdCnt.text = "0/$SEARCH_ID_INPUT_MAX"
        return RxTextView.textChanges(v.inputProfileSearchId).map { charSequence ->
            v.tvValidateSearchId.gone()
            v.tvProfileSearchIdCnt.text = "${charSequence.length}/$SEARCH_ID_INPUT_MAX"
            charSequence
        }
    }

    /**
     * Unlike the other fields, the status error is hidden only when the text has no emoji. An
     * emoji error set through setStatusMsgValidateText therefore stays visible until every emoji
     * is removed.
     */
    val statusMsgChanges: Observable<CharSequence> get() {
        v.etInputStatusMsg.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(STATUS_MSG_INPUT_MAX))
        v.tvProfileStatusMsgCnt.text = "0/$STATUS_MSG_INPUT_MAX"
        return RxTextView.textChanges(v.etInputStatusMsg).map { charSequence ->
            if (!EmojiUtils.containsEmoji(charSequence.toString())) {
                v.tvValidateStatusMsg.gone()
            }
            v.tvProfileStatusMsgCnt.text = "${charSequence.length}/$STATUS_MSG_INPUT_MAX"
            charSequence
        }
    }

    /**
     * Only HTTP exceptions with code -1001 and non-null types are handled here; all others go to
     * AbsLayout. Each requested type gets its message from the violations object. Types with no
     * message, or outside name, search ID and status message, are skipped.
     */
    override fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        // -1001: the server rejected one or more input fields
        if (apiException != null && apiException.kind == ApiException.Kind.HTTP && types != null && apiException.code == -1001) {
            apiException.violations?.apply {
                for (type in types) {
                    getTypeMessage(type)?.let { message ->
                        when (type) {
                            ViolationType.typeName -> {
                                v.tvValidateName.text = message
                                v.tvValidateName.visible()
                            }
                            ViolationType.searchId -> {
                                v.tvValidateSearchId.text = message
                                v.tvValidateSearchId.visible()
                            }
                            ViolationType.statusMessage -> {
                                v.tvValidateStatusMsg.text = message
                                v.tvValidateStatusMsg.visible()
                            }
                            else -> Unit
                        }
                    }
                }
                // This returns from processApiException itself, not just from apply. It reports
                // the error as handled whenever violations is non-null, even if no field message
                // was shown.
                return true
            }
        }
        return super.processApiException(apiException, types)
    }

    /**
     * The setters below each set an error text and make it visible. The matching text stream or
     * category setter hides it again.
     */
    fun setCategoryValidateText(s: String?) {
        v.tvValidateCategory.text = s
        v.tvValidateCategory.visible()
    }

    /**
     * An empty or null name restores the placeholder but leaves any category error showing. A real
     * name clears the error.
     */
    fun setChildCategoryName(s: String?) {
        if (StringUtils.isEmpty(s)) {
            v.tv2ndCategory.setText(R.string.profile_category_child)
        } else {
            v.tv2ndCategory.text = s
            v.tvValidateCategory.gone()
        }
    }

    /**
     * With no parent chosen, the child-category button and its underline are hidden, so a child
     * can be picked only after a parent.
     */
    fun setParentCategoryName(s: String?) {
        if (StringUtils.isEmpty(s)) {
            v.tv1stCategory.setText(R.string.profile_category_parent)
            v.btn2ndCategory.gone()
            v.btn2ndCategoryUnderline.gone()
        } else {
            v.tv1stCategory.text = s
            v.btn2ndCategory.visible()
            v.btn2ndCategoryUnderline.visible()
        }
    }

    /**
     * Replaces the placeholder image that setupViews loads into the same view.
     */
    fun setProfileImage(uri: Uri?) {
        Glide.with(activity).load(uri).into(v.ivProfile)
    }

    fun setProfileNameValidateText(s: String?) {
        v.tvValidateName.text = s
        v.tvValidateName.visible()
    }

    fun setSearchIdValidateText(s: String?) {
        v.tvValidateSearchId.text = s
        v.tvValidateSearchId.visible()
    }

    fun setStatusMsgValidateText(s: String?) {
        v.tvValidateStatusMsg.text = s
        v.tvValidateStatusMsg.visible()
    }

    /**
     * Call once after the binding exists. Each click handler tracks where the code does so, hides
     * the keyboard and posts an event. The second-category button posts without tracking.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupViews() {
        Glide.with(activity).load(R.drawable.imgs_ch_create_profile).into(v.ivProfile)
        v.btn1stCategory.setOnClickListener { view: View ->
            Tracker.track(CreateChannelCategoryClickEvent)
            hideSoftInputIfNeeded(view)
            // true asks for the parent category list; the second-category button posts false for
            // the child list.
            EventBus.getDefault().post(CategoryAreaClickedEvent(true))
        }
        v.btn2ndCategory.setOnClickListener { view: View ->
            hideSoftInputIfNeeded(view)
            EventBus.getDefault().post(CategoryAreaClickedEvent(false))
        }
        v.layProfileImage.setOnClickListener { view: View ->
            Tracker.track(CreateChannelProfileImageClickEvent)
            hideSoftInputIfNeeded(view)
            EventBus.getDefault().post(ProfileImageAreaClickedEvent())
        }
        v.btnCreatePf.setOnClickListener { view: View ->
            Tracker.track(CreateChannelNewChannelCreateClickEvent)
            hideSoftInputIfNeeded(view)
            EventBus.getDefault().post(ProfileCreateBtnClickedEvent())
        }
        v.tvShowChannelPolicy.setOnClickListener { view: View ->
            Tracker.track(CreateChannelOperationPolicyClickEvent)
            hideSoftInputIfNeeded(view)
            EventBus.getDefault().post(ShowChannelPolicyEvent())
        }
        // Returning false lets the EditText still handle the touch and take focus. Tracking on
        // ACTION_UP counts one event per tap rather than one per motion event.
        v.inputProfileName.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                Tracker.track(CreateChannelNameClickEvent)
            }
            false
        }
        v.inputProfileSearchId.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                Tracker.track(CreateChannelSearchIdClickEvent)
            }
            false
        }
        v.etInputStatusMsg.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                Tracker.track(CreateChannelIntroMessageClickEvent)
            }
            false
        }
    }

    /**
     * Builds a new dialog on every call from the visible categories only; for example, five
     * categories with two hidden give a three-row list. selectedId goes to the adapter along with
     * isParent, which also picks the title.
     */
    fun showCategorySelectDialog(categoryList: List<Category>, selectedId: Int, isParent: Boolean) {
        val data = ArrayList<Category>()
        for (category in categoryList) {
            if (category.isVisible) {
                data.add(category)
            }
        }
        // Passing a null parent inflates the layout without attaching it, before it becomes the
        // dialog's content view.
        val view = activity.layoutInflater.inflate(R.layout.dialog_list_select_layout, null as ViewGroup?)
        Dialog(activity).run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            setCancelable(true)
            this@ProfileCreateLayout.categorySelectDialog = this
        }
        if (isParent) {
            view.findViewById<TextView>(R.id.tv_title).setText(R.string.profile_category_parent)
        } else {
            view.findViewById<TextView>(R.id.tv_title).setText(R.string.profile_category_child)
        }
        with(view.findViewById<RecyclerView>(R.id.rv_select_list)) {
            // Scrolling stays inside the list, and a fixed size lets the RecyclerView skip
            // re-measuring when the adapter's contents change.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = ProfileCategoryDialogSelectAdapter(
                data,
                selectedId,
                isParent,
                ProfileCategoryDialogSelectAdapter.From.profileCreate
            )
        }
        categorySelectDialog?.show(true)
    }

    /**
     * Returns false and prints the stack trace if any step throws, for example a
     * ClassCastException when the activity is not an AppCompatActivity. The container is made
     * visible before the transaction, and commit only schedules the replacement. The up button
     * then shows a close icon.
     */
    fun showCreatedFragment(profile: Profile): Boolean {
        return try {
            v.fragmentContainerView.visible()
            val fragment: Fragment = ProfileCreatedFragment()
            val bundle = Bundle()
            bundle.putParcelable(StringKeySet.profile, profile)
            fragment.arguments = bundle
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment).commit()
            (activity as AppCompatActivity).supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.btn_close)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Caps shared by each field's LengthFilter and the denominator of its counter.
     */
    companion object {
        const val NAME_INPUT_MAX = 20
        const val SEARCH_ID_INPUT_MAX = 15
        const val STATUS_MSG_INPUT_MAX = 55
    }

    /**
     * Marker and payload types posted on the default EventBus. CategorySelectedEvent is declared
     * here but not posted by this class.
     */
    class ProfileImageAreaClickedEvent
    class ProfileCreateBtnClickedEvent
    class ShowChannelPolicyEvent
    class CategorySelectedEvent(val isParent: Boolean, val id: Int)
    class CategoryAreaClickedEvent(val isParent: Boolean)
}
