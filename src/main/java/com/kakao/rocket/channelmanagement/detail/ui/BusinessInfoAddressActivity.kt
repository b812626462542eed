/*
 * Lets the user set a profile's business address as domestic (chosen through place search),
 * overseas (free text) or none, with BusinessInfoAddressViewModel holding the value being edited.
 * The activity must be started with a "profile" extra, as newIntent builds it, because the view
 * model factory is created from that profile. Radio changes, text edits and place-search results
 * push updates into the view model. Its state flow then drives the radio selection and fields
 * back, and every emission invalidates the menu so the save item's enabled flag follows
 * isModified. Saving goes through the view model, and its finish event posts BusinessEvent.Update
 * and closes the screen.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.FragmentAddressBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.Address
import com.kakao.rocket.model.AddressType
import com.kakao.rocket.model.Place
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.activity.PlaceSearchActivity
import com.kakao.rocket.util.hideSoftInput
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BusinessInfoAddressActivity : Hilt_BusinessInfoAddressActivity() {
  /**
   * The factory gets the Profile read from the launching intent by toViewModel, so a missing
   * "profile" extra fails here on first access.
   */
  override val viewModel: BusinessInfoAddressViewModel by plusViewModels(
    creationCallback = { factory: BusinessInfoAddressViewModel.Factory ->
      intent.toViewModel(factory)
    }
  )

  private val binding: FragmentAddressBinding by lazy {
    FragmentAddressBinding.inflate(layoutInflater)
  }

  /**
   * Registered in a property initializer so registration happens before the activity starts, as
   * the activity result API requires.
   */
  private val placeSearchLauncher =
    registerForActivityResult(StartActivityForResult()) {
      if (it.resultCode == RESULT_OK) {
        // API 33+ uses the typed getter and older versions a safe cast, so a missing or mistyped
        // "place" extra yields null and the address is left unchanged.
        if (Build.isAtLeastT()) {
          it.data?.getSerializableExtra("place", Place::class.java)
        } else {
          it.data?.getSerializableExtra("place") as? Place
        }?.let { selectPlace ->
          viewModel.setAddress(selectPlace.addressObject)
        }
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    setContentView(binding.root)
    initView()
    observeViewModel()
  }

  private fun initView() {
    // Each branch stores the type in the view model and shows only the matching layout. The menu
    // is then invalidated so save's enabled state is recomputed.
    binding.addressType.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.abroad_address -> {
          viewModel.updateAddressType(AddressType.overseas)
          binding.domesticLayout.gone()
          binding.abroadLayout.visible()
          binding.noAddressLayout.gone()
        }
        R.id.domestic_address -> {
          viewModel.updateAddressType(AddressType.site)
          binding.domesticLayout.visible()
          binding.abroadLayout.gone()
          binding.noAddressLayout.gone()
        }
        R.id.no_address -> {
          viewModel.updateAddressType(AddressType.no)
          binding.domesticLayout.gone()
          binding.abroadLayout.gone()
          binding.noAddressLayout.visible()
        }
      }
      invalidateOptionsMenu()
      binding.abroadAddressText.hideSoftInput()
    }

    binding.abroadAddressText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Edits made while another type is selected are ignored. Empty text is stored as a null
        // address rather than an empty string.
        if (binding.abroadAddress.isChecked) {
          viewModel.setAddress(
            Address(
              "overseas",
              null,
              s?.toString()?.takeIf { it.isNotEmpty() },
              null
            )
          )
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    binding.domesticCard.setOnClickListener {
      placeSearchLauncher.launch(PlaceSearchActivity.getIntent(this@BusinessInfoAddressActivity))
    }
  }

  private fun observeViewModel() {
    repeatOnCreated {
      launch {
        // The Update event is posted before finish() so other listeners learn of the change while
        // this screen closes.
        viewModel.collectFinishEvent {
          EventBusManager.post(BusinessEvent.Update)
          finish()
        }
      }

      launch {
        viewModel.state.collect { address ->
          when (AddressType.from(address.nationalType)) {
            AddressType.site -> {
              // Checking only when not already checked stops a state emission from re-running the
              // listener and its updateAddressType call.
              if (!binding.domesticAddress.isChecked) {
                binding.domesticAddress.isChecked = true
              }
              binding.searchPlaceTitle.text = address.localName
              binding.searchPlaceTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@BusinessInfoAddressActivity, R.drawable.icon_place_edit),
                null
              )
              // The description row is hidden when getAddressString returns an empty string.
              address.getAddressString().let {
                if (it.isNotEmpty()) {
                  binding.searchPlaceDescription.visible()
                  binding.searchPlaceDescription.text = it
                } else {
                  binding.searchPlaceDescription.gone()
                }
              }
            }
            AddressType.overseas -> {
              if (!binding.abroadAddress.isChecked) {
                binding.abroadAddress.isChecked = true
              }
              binding.abroadAddressText.let {
                // Replacing only differing text keeps the cursor while typing, because each
                // keystroke comes back through state. When address is null and the field is empty,
                // "" != null holds, so setText("") still runs.
                if (it.getText().toString() != address.address) {
                  it.setText(address.address ?: "")
                }
              }
            }
            else -> {
              if (!binding.noAddress.isChecked) {
                binding.noAddress.isChecked = true
              }
            }
          }
          invalidateOptionsMenu()
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    // The initial enabled state comes from isModified. onPrepareOptionsMenu refreshes it after
    // each invalidateOptionsMenu call.
    menu?.add(0, R.id.save, 0, R.string.save)?.apply {
      isEnabled = viewModel.isModified
      setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.save -> {
        // The screen is not closed here. Closing happens when the view model emits the finish
        // event collected in observeViewModel.
        viewModel.save()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    menu?.findItem(R.id.save)?.isEnabled = viewModel.isModified
    return super.onPrepareOptionsMenu(menu)
  }

  companion object {
    fun newIntent(context: Context, profile: Profile): Intent {
      return Intent(context, BusinessInfoAddressActivity::class.java).apply {
        putExtra("profile", profile)
      }
    }

    /**
     * The !! turns a missing or non-Profile extra into a crash when the view model is created.
     */
    private fun Intent.toViewModel(factory: BusinessInfoAddressViewModel.Factory) = factory.create(
      if (Build.isAtLeastT()) {
        getParcelableExtra("profile", Profile::class.java)
      } else {
        getParcelableExtra<Parcelable>("profile") as? Profile
      }!!
    )
  }
}
