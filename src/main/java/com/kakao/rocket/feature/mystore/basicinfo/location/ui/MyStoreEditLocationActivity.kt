/*
 * Lets the user move a map to pick a store location, starting from an address passed in the
 * launching intent, and returns the chosen address as the activity result. onCreate stores the
 * intent's address in the view model, converts its WTM coordinate to WCONG and asks the view model
 * to load the address there, then starts the map. After the first one, each camera stop is
 * converted to WCONG and sent to the view model again if it differs from the last one. View-model
 * flows drive the labels and the confirm button, and confirming returns currentAddress with an
 * isAddressChanged flag.
 */
package com.kakao.rocket.feature.mystore.basicinfo.location.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.ActivityMyStoreEditLocationBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.BasicInfoAddress
import com.kakao.rocket.feature.mystore.basicinfo.location.model.AddressChangeUiState
import com.kakao.rocket.feature.mystore.core.model.StoreAddress
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.vectormap.CoordConverter
import com.kakao.vectormap.Coordinate
import com.kakao.vectormap.GestureType
import com.kakao.vectormap.KakaoMap
import com.kakao.vectormap.KakaoMapReadyCallback
import com.kakao.vectormap.LatLng
import com.kakao.vectormap.MapLifeCycleCallback
import com.kakao.vectormap.camera.CameraPosition
import com.kakao.vectormap.camera.CameraUpdateFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreEditLocationActivity : Hilt_MyStoreEditLocationActivity() {
    companion object {
        private const val MAP_ZOOM_LEVEL = 18

        /**
         * The address is stored under StringKeySet.address, the same key initIntent reads back and
         * finishWithResult writes the result under.
         */
        fun getIntent(
            context: Context,
            address: BasicInfoAddress,
        ) = Intent(context, MyStoreEditLocationActivity::class.java).apply {
            putExtra(StringKeySet.address, address)
        }
    }

    private val binding by lazy { ActivityMyStoreEditLocationBinding.inflate(layoutInflater) }
    override val viewModel: MyStoreEditLocationViewModel by viewModels()

    /**
     * Set only in onMapReady, so it stays null until the map is ready and the refresh button does
     * nothing before then.
     */
    private var _map: KakaoMap? = null
    /**
     * Last WCONG coordinate passed to loadCurrentAddress, kept so a camera stop at the same spot
     * does not load the address again.
     */
    private var prevMapCoordinate: Coordinate? = null
    /**
     * Stays false until the first camera-move-end event arrives; that event is ignored.
     */
    private var isLoadedInitAddress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initialAddress is read below, because it is what puts the intent's
        // address into the view model.
        initIntent()
        setContentView(binding.root)
        val address = viewModel.initialAddress.value.addressInfo
        // A missing WTM component becomes 0.0, so an address without wtmX is converted from (0.0,
        // wtmY); a null conversion result sends (0.0, 0.0) to loadCurrentAddress.
        val coordinate =
            CoordConverter.toWCONGFromWTM(address?.wtmX ?: 0.0, address?.wtmY ?: 0.0)
        // Seeding this with the starting point means a later camera stop at exactly this
        // coordinate does not trigger a reload.
        prevMapCoordinate = coordinate
        viewModel.loadCurrentAddress(
            coordinate?.x ?: 0.0,
            coordinate?.y ?: 0.0,
        )
        initView()
        initMapView()
        initClickListeners()
        observeViewModel()
    }

    /**
     * The map view is paused and resumed together with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.mvStoreLocation.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.mvStoreLocation.resume()
    }

    private fun initIntent() {
        // On API 33 and above the typed overload is used; older versions use the untyped call with
        // a safe cast, so a wrong type also gives null.
        val address = if (Build.isAtLeastT()) {
            intent.getParcelableExtra(StringKeySet.address, BasicInfoAddress::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(StringKeySet.address) as? BasicInfoAddress
        }
        if (address == null) {
            finish()
            return
        }
        viewModel.setInitialAddress(address)
    }

    private fun initView() {
        binding.tooltip.tvContent.text = getString(R.string.mystore_edit_location_tooltip_message)
    }

    private fun initMapView() {
        binding.mvStoreLocation.start(
            object : MapLifeCycleCallback() {
                override fun onMapDestroy() {
                    // nothing
                }

                override fun onMapError(e: Exception) {
                    // nothing
                }
            },
            object : KakaoMapReadyCallback() {
                // The map opens on the initial address, or at latitude and longitude 0 when that
                // address lacks either WTM value.
                override fun getPosition(): LatLng {
                    return viewModel.initialAddress.value.addressInfo?.toLatLng() ?: LatLng.from(0.0, 0.0)
                }

                override fun getZoomLevel(): Int {
                    return MAP_ZOOM_LEVEL
                }

                override fun onMapReady(kakaoMap: KakaoMap) {
                    setMapOptions(kakaoMap)
                    _map = kakaoMap
                    // Every stop after the first goes through the duplicate check and then to the
                    // view model, which updates currentAddress.
                    kakaoMap.setOnCameraMoveEndListener { _, cameraPosition, _ ->
                        // The first camera move comes from placing the initial address
                        if (!isLoadedInitAddress) {
                            isLoadedInitAddress = true
                            return@setOnCameraMoveEndListener
                        }

                        val coordinate = cameraPosition.toCoordinate()
                        val coordX = coordinate?.x ?: 0.0
                        val coordY = coordinate?.y ?: 0.0

                        // Exact double comparison: only a stop whose x and y both equal the
                        // previous coordinate is skipped.
                        if (prevMapCoordinate?.x == coordinate?.x && prevMapCoordinate?.y == coordinate?.y) {
                            return@setOnCameraMoveEndListener
                        }

                        prevMapCoordinate = coordinate
                        viewModel.loadCurrentAddress(coordX, coordY)
                    }
                }
            },
        )
    }

    private fun initClickListeners() {
        with(binding) {
            btnConfirmStoreLocation.setOnClickListener {
                finishWithResult()
            }
            btnRefreshAddress.setOnClickListener {
                // Moving the camera here produces a camera stop, so the listener then reloads the
                // address for the initial point unless it equals prevMapCoordinate.
                viewModel.initialAddress.value.addressInfo?.toLatLng()?.let { latLng ->
                    _map?.moveCamera(
                        CameraUpdateFactory.newCenterPosition(latLng, MAP_ZOOM_LEVEL),
                    )
                }
            }
        }
    }

    private fun finishWithResult() {
        val intent = Intent()
        // The result always carries currentAddress; isAddressChanged is true only for the
        // ADDRESS_NOT_SAME state.
        intent.putExtra(StringKeySet.address, viewModel.currentAddress.value)
        intent.putExtra(
            "isAddressChanged",
            viewModel.addressChangeUiState.value == AddressChangeUiState.ADDRESS_NOT_SAME,
        )
        // The result is set before any dialog, so when the address differs the activity closes
        // only through the dialog's ok action.
        setResult(RESULT_OK, intent)
        if (viewModel.addressChangeUiState.value == AddressChangeUiState.ADDRESS_NOT_SAME) {
            RocketDialogUtils.showTwoButtonDialog(
                this,
                messageRes = R.string.mystore_edit_location_different_address_dialog_message,
                ok = { finish() },
                okTextRes = R.string.ok,
            )
        } else {
            finish()
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                viewModel.initialAddress.collectLatest {
                    binding.tvStoreAddress.text = it.displayAddress
                }
            }
            launch {
                viewModel.currentAddress.collectLatest {
                    // A null displayAddress shows the no-location message instead.
                    binding.tvStoreLocation.text =
                        it.displayAddress
                            ?: getString(R.string.mystore_edit_location_no_location_message)
                }
            }
            launch {
                viewModel.isConfirmButtonEnabled.collectLatest {
                    binding.btnConfirmStoreLocation.isEnabled = it
                }
            }
            launch {
                viewModel.addressChangeUiState.collectLatest {
                    Views.visibleOrGone(binding.tvNotSameAddress, it.isAddressSameVisible)
                    binding.btnConfirmStoreLocation.text = getString(it.buttonText)
                    // The enabled state takes a round trip: this state sets it in the view model,
                    // and the isConfirmButtonEnabled collector above applies it to the button.
                    viewModel.setConfirmButtonEnabled(it.isButtonEnabled)
                }
            }
        }
    }

    /**
     * Turns off the listed gestures except Zoom; panning is not changed here.
     */
    private fun setMapOptions(kakaoMap: KakaoMap) {
        kakaoMap.setGestureEnable(GestureType.OneFingerDoubleTap, false)
        kakaoMap.setGestureEnable(GestureType.TwoFingerSingleTap, false)
        kakaoMap.setGestureEnable(GestureType.Rotate, false)
        kakaoMap.setGestureEnable(GestureType.Zoom, true)
        kakaoMap.setGestureEnable(GestureType.Tilt, false)
        kakaoMap.setGestureEnable(GestureType.LongTapAndDrag, false)
        kakaoMap.setGestureEnable(GestureType.RotateZoom, false)
        kakaoMap.setGestureEnable(GestureType.OneFingerZoom, false)
    }

    /**
     * Longitude is passed first as x and latitude second as y.
     */
    private fun CameraPosition.toCoordinate(): Coordinate? {
        return CoordConverter.toWCONGFromLatLng(position.longitude, position.latitude)
    }

    /**
     * Returns null when either WTM value is missing, so the refresh button then does nothing and
     * getPosition uses its 0,0 fallback.
     */
    private fun StoreAddress.toLatLng(): LatLng? {
        val wtmX = wtmX ?: return null
        val wtmY = wtmY ?: return null
        return CoordConverter.toLatLngFromWTM(wtmX, wtmY)
    }
}
