/*
 * Lets the user pick a parent and a child category for a profile and saves the choice. On create
 * it takes the profile's category id, derives the parent id from it, and builds an observable over
 * a category list that comes from the intent or is fetched from the API. Every name lookup and
 * dialog list is a filter over that observable. Category area clicks open a selection dialog
 * through the layout, and the choice comes back through the fragment result listener keyed
 * "RESULT", which updates the current ids and the names shown. Saving writes the deepest chosen id
 * to the profile, posts a business update event and finishes.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.FragmentResultListener
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.channelmanagement.CategoryBottomSheetResult
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.extension.filterZero
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.ProfileCategoryLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

class ProfileCategoryActivity : BaseActivity<ProfileCategoryLayout>() {
    /**
     * The non-null assertion means launching without EXTRA_PROFILE throws on first access, which
     * happens in onCreate.
     */
    private val profile by lazy { intent.getParcelableExtra<Profile>(EXTRA_PROFILE)!! }
    /**
     * Zero means nothing is selected, and saveButtonClicked relies on that when it chooses which
     * id to save.
     */
    private var currentParentId = 0
    private var currentChildId = 0
    /**
     * Holds parent and child categories in one flat list. Child lists fetched later are appended
     * here.
     */
    private var categoryList: MutableList<Category>? = null
    /**
     * Null until a list is available, and every handler does nothing while it is null.
     * fromIterable walks the list again on each subscription, so items appended to categoryList
     * later are seen by later lookups.
     */
    private var categoryObservable: Observable<Category>? = null

    companion object {
        private const val EXTRA_PROFILE = "extra.profile"
        private const val EXTRA_CATEGORY_LIST = "extra.category.list"

        const val EXTRA_CATEGORY_ID = "extra.category.id"

        @JvmStatic
        fun getIntent(context: Context, profile: Profile?): Intent {
            return Intent(context, ProfileCategoryActivity::class.java)
                    .putExtra(EXTRA_PROFILE, profile)
        }

        @JvmStatic
        fun getIntent(context: Context, profile: Profile?, categoryList: MutableList<Category>?): Intent {
            // The cast requires the caller to pass an ArrayList or null.
            return getIntent(context, profile).putParcelableArrayListExtra(EXTRA_CATEGORY_LIST, categoryList as ArrayList<Category>?)
        }
    }

    private fun fetch() {
        // Loads the top-level categories together with the children of currentParentId, and the
        // result is delivered only if both requests succeed.
        Single.zip(rocketApi.getParentCategories(), rocketApi.getChildCategories(currentParentId), { parentList, childList -> Pair.create(parentList, childList) })
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result<Pair<List<Category>, List<Category>>> {
                    // Flattens both lists into one, with parents first and then children, so that
                    // the same filters work for either level.
                    Observable.merge(Observable.fromIterable(it.first),
                            Observable.fromIterable(it.second))
                            .subscribeOn(Schedulers.computation())
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // categoryList and the observable wrap the same list object, so
                                // later addAll calls are visible through the observable.
                                categoryList = it
                                categoryObservable = Observable.fromIterable(it)
                                initCategoryLayout(currentParentId, currentChildId)
                            }
                })
    }

    /**
     * Runs two independent lookups. The parent name is matched by id alone, while the child name
     * must match both its own id and the given parent id.
     */
    private fun initCategoryLayout(parentId: Int, childId: Int) {
        categoryObservable?.apply {
            ignoreWarning(subscribeOn(Schedulers.computation())
                    .filter { (id) -> id == parentId }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (_, _, name) ->
                        layout.setParentCategoryName(name.orEmpty())
                    })

            ignoreWarning(subscribeOn(Schedulers.computation())
                    .filter { (id, categoryParentId) -> categoryParentId == parentId && id == childId }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (_, _, name) ->
                        layout.setChildCategoryName(name.orEmpty())
                    })
        }
    }

    private fun getChildCategoryListAndShowDialog() {
        // Children already in the local list are used directly. Otherwise they are fetched from
        // the API and appended to categoryList, so the next request for the same parent is served
        // locally.
        categoryObservable?.let { observable ->
            currentParentId.filterZero()?.let { parentId ->
                observable.subscribeOn(Schedulers.computation())
                        .filter { (_, categoryParentId) -> categoryParentId == parentId }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { childCategoryList ->
                            if (childCategoryList.isNotEmpty())
                                return@flatMap Single.just(childCategoryList)
                            return@flatMap rocketApi.getChildCategories(parentId)
                                    .doOnSuccess { categoryList?.addAll(it) }
                        }
                        .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                        .compose(layout.bind())
                        .subscribe(ApiSingle.result {
                            // false marks this as the child dialog, with currentChildId
                            // preselected.
                            layout.showCategorySelectDialog(it, currentChildId, false)
                        })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the caller supplies the list, no network fetch is needed.
        categoryList = intent.getParcelableArrayListExtra(EXTRA_CATEGORY_LIST)

        currentChildId = profile.categoryId
        // A profile with category 0 leaves both ids at 0 and no observable is built, so category
        // clicks do nothing and dialog results are ignored. Example: child 3012 gives a parent of
        // 3012 / 1000 * 1000 = 3000 through integer division.
        if (currentChildId != 0) {
            // the parent category id is the child id rounded down to the thousands
            currentParentId = currentChildId / 1000 * 1000
            categoryList?.also {
                categoryObservable = Observable.fromIterable(it)
                initCategoryLayout(currentParentId, currentChildId)
            } ?: run {
                fetch()
            }
        }

        supportFragmentManager.setFragmentResultListener("RESULT", this, object : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, result: Bundle) {
                if (requestKey == "RESULT") {
                    // The typed getParcelable overload is used on API 33 and above, and the older
                    // untyped one below that.
                    if (Build.isAtLeastT()) {
                        result.getParcelable("CATEGORY_BUNDLE", CategoryBottomSheetResult::class.java)
                    } else {
                        result.getParcelable<CategoryBottomSheetResult>("CATEGORY_BUNDLE")
                    }?.let { categoryBottomSheetResult ->
                        val (isParent, categoryId) = categoryBottomSheetResult
                        categoryObservable?.let { observable ->
                            if (isParent) {
                                // Reselecting the same parent keeps the current child. A different
                                // parent resets the child to 0 and clears the child name, because
                                // the old child no longer belongs to it.
                                if (categoryId != currentParentId) {
                                    currentParentId = categoryId
                                    currentChildId = 0
                                    ignoreWarning(observable.subscribeOn(Schedulers.computation())
                                            .filter { (id) -> id == currentParentId }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { (_, _, name) ->
                                                layout.setParentCategoryName(name.orEmpty())
                                            })
                                    layout.setChildCategoryName("")
                                }
                            } else {
                                // The child name is looked up by id alone, because the dialog only
                                // offered children of the current parent.
                                currentChildId = categoryId
                                ignoreWarning(observable.subscribeOn(Schedulers.computation())
                                        .filter { (id) -> id == currentChildId }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { (_, _, name) ->
                                            layout.setChildCategoryName(name.orEmpty())
                                        })
                            }
                        }
                    }
                }
            }
        })
    }

    private fun updateCategory(categoryId: Int) {
        // The profile is changed in memory before the request, so a failed request still leaves
        // the new id on the object.
        profile.categoryId = categoryId
        rocketApi.updateProfileBySingle(profile.id, profile)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result<Profile> {
                    // Runs only on success: it refreshes the local service copy, notifies
                    // listeners of the change and closes the screen.
                    plusfriendService.updateProfile(it)
                    EventBusManager.post(BusinessEvent.Update)
                    finish()
                })
    }

    @Subscribe
    fun saveButtonClicked(event: ProfileCategoryLayout.SaveButtonClicked) {
        // Saves the deepest selection. Example: parent 3000 with child 0 saves 3000, and parent
        // 3000 with child 3012 saves 3012.
        when {
            currentChildId != 0 ->
                updateCategory(currentChildId)
            currentParentId != 0 ->
                updateCategory(currentParentId)
            else ->
                updateCategory(0)
        }
    }

    @Subscribe
    fun onCategoryAreaClicked(event: ProfileCategoryLayout.CategoryAreaClicked) {
        categoryObservable?.let { observable ->
            if (event.isParent) {
                // Top-level categories are the ones whose parent id is 0. true marks this as the
                // parent dialog, with currentParentId preselected.
                ignoreWarning(observable.subscribeOn(Schedulers.computation())
                        .filter { (_, parentId) -> parentId == 0 }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { categoryList ->
                            layout.showCategorySelectDialog(categoryList, currentParentId, true)
                        })
            } else {
                // Child lists may need a network fetch, so this case goes through the helper
                // instead of filtering inline.
                getChildCategoryListAndShowDialog()
            }
        }
    }

    @Subscribe
    fun onBackButtonClicked(event: ProfileCategoryLayout.BackButtonClicked) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back behaviour.
        onBackPressedDispatcher.onBackPressed()
    }
}
