/*
 * Lists the stores that can be linked to the channel profile whose id and master flag arrive in
 * the launching intent, and closes at once if the id is not positive. In onCreate the view is
 * built, the view model's streams are observed, and only then are the stores loaded. Tapping a
 * store asks the view model to connect it when the user is master, and otherwise shows a
 * permission dialog. When a connection result arrives, the screen opens MyStoreActivity, reports
 * RESULT_OK and finishes; a refresh signal reloads the list.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.StoreLinkLayoutBinding
import com.kakao.rocket.di.ViewModelFactory
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.ui.adapter.storemanagement.StoreLinkAdapter
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import com.kakao.talk.visibleOrGone
import javax.inject.Inject

class StoreLinkActivity : PlusFriendBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the click callback reads VM only on a tap. The isFinishing check keeps a dialog
     * from being attached to a closing window.
     */
    private val adapter by lazy {
        StoreLinkAdapter {
            if (VM.isMaster) {
                VM.connectionMyStore(it.ownPlaceId)
            } else if (!isFinishing) {
                DialogUtils.showDialog(this@StoreLinkActivity, R.string.store_link_master_permission_alert)
            }
        }
    }

    private lateinit var binding: StoreLinkLayoutBinding

    /**
     * viewModels resolves lazily, so viewModelFactory must be set before VM is first read, which
     * here happens in parseIntent.
     */
    override val VM: MyStoreViewModel by viewModels<MyStoreViewModel> { viewModelFactory }

    private fun initView() {
        binding.run {
            recyclerView.run {
                adapter = this@StoreLinkActivity.adapter
                setHasFixedSize(true)
            }

            storeRegistration.onClick {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://mystore.example/m/new/registrationIndex?t_src=channel&t_ch=ma_center&t_obj=ma_connect_new")
                    )
                )
            }
        }
    }

    private fun observeViewModel() {
        // A null store list is shown as an empty one, which hides the list layout.
        VM.myStores.invoke(this, consumer = {
            if (it == null) setStoreItems(arrayListOf())
            else setStoreItems(it)
        })
        // RESULT_OK tells the caller a store was linked, and finish drops this screen so back does
        // not return to it.
        VM.connectionProfile.invoke(this, consumer = {
            startActivity(MyStoreActivity.getIntent(this, VM.profileId, VM.isMaster))
            setResult(Activity.RESULT_OK)
            finish()
        })
        VM.doRefresh.invoke(this, consumer = {
            VM.loadMyStores()
        })
    }

    private fun parseIntent(): Boolean {
        // A missing extra gives 0, which fails the check below.
        VM.profileId = intent.getLongExtra(StringKeySet.profile_id, 0)
        VM.isMaster = intent.getBooleanExtra("isMaster", false)

        // For example, an id of 0 or -1 returns false and onCreate finishes the activity.
        return VM.profileId > 0
    }

    private fun setStoreItems(items: List<Mystore>) {
        adapter.setData(items)
        // Read after setData so the visibility follows the new items.
        binding.storeListLayout.visibleOrGone(adapter.itemCount > 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is inflated only for a valid intent. Observers are registered before
        // loadMyStores so the first result is not missed.
        if (parseIntent()) {
            binding = StoreLinkLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
            observeViewModel()
            VM.loadMyStores()
        } else {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, isMaster: Boolean): Intent {
            return Intent(
                context,
                StoreLinkActivity::class.java
            ).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra("isMaster", isMaster)
            }
        }
    }
}
