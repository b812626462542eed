/*
 * Edits a profile's extra fields (homepage, phone number, paid-service flag, email,
 * customer-service info and a location address) and reports user actions over the default
 * EventBus. The constructor subscribes click and text handlers. initAdditionProfile then stores
 * the Profile, fills the fields and performs a click on the radio button for the stored address
 * type. That click runs the same handler as a user tap: it replaces profile.address when the type
 * differs and calls updateAddressUi to show the place box, the overseas input box or neither. The
 * click handlers read profile, so initAdditionProfile must run before the user can press a radio
 * button.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ProfileAdditionInfoLayoutBinding;
import com.kakao.rocket.model.Address;
import com.kakao.rocket.model.AddressType;
import com.kakao.rocket.model.Profile;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.profile_addition_info_layout)
public class ProfileAdditionInfoLayout extends AbsLayout<ProfileAdditionInfoLayoutBinding> {
    /**
     * The profile being edited, null until initAdditionProfile; the radio handlers and
     * setPlaceInfo replace its address field directly.
     */
    Profile profile;

    @Override public ProfileAdditionInfoLayoutBinding createViewBinding(View view) {
        return ProfileAdditionInfoLayoutBinding.bind(view);
    }

    public ProfileAdditionInfoLayout(Activity activity) {
        super(activity);
        // Subscriptions go into the inherited disposable, so their lifetime follows AbsLayout's
        // handling of it.
        bindViews();
    }

    private void bindViews() {
        // 약도
        disposable.add(RxView.clicks(getBinding().rbPlace).subscribe(aVoid -> {
            hideKeyboardFromEdAdress();
            // A fresh Address is made only when there is none or its type differs. Re-tapping
            // place after a place was picked keeps it, while switching from overseas to place
            // drops the overseas address.
            if (null == profile.address
                || (null != profile.address && AddressType.site.eq(profile.address.nationalType) == false))
            {
                profile.address = new Address();
                profile.address.nationalType = AddressType.site.name();
            }
            updateAddressUi(profile.address);
        }));
        // 해외
        disposable.add(RxView.clicks(getBinding().rbOverseas).subscribe(aVoid -> {
            // Unlike place and none, this handler leaves the keyboard alone, because the overseas
            // mode types into etAddress.
            if (null == profile.address
                || (null != profile.address && AddressType.overseas.eq(profile.address.nationalType) == false))
            {
                profile.address = new Address();
                profile.address.nationalType = AddressType.overseas.name();
            }
            updateAddressUi(profile.address); // address에 placeName 혹은 address 세팅할 수 있게 updateView해준다.
        }));
        // 없음
        disposable.add(RxView.clicks(getBinding().rbNone).subscribe(aVoid -> {
            hideKeyboardFromEdAdress();
            if (null == profile.address
                || (null != profile.address && AddressType.no.eq(profile.address.nationalType) == false))
            {
                profile.address = new Address();
                profile.address.nationalType = AddressType.no.name();
            }
            updateAddressUi(profile.address);
        }));

        // 약도가 선택되었을 때만 눌림
        disposable.add(RxView.clicks(getBinding().llAddressPrintBox).subscribe(v -> {
            // The place box stays visible with no address as well (see updateAddressUi), so taps
            // outside place mode are ignored here.
            if (getBinding().rgLocation.getCheckedRadioButtonId() == R.id.rb_place) {
                EventBus.getDefault().post(new SearchPlaceClicked());
            }
        }));
        // 텍스트칸이 눌리면 해외일 때만 포커스를 주고 키보드가 올라오게 함.
        disposable.add(RxView.clicks(getBinding().llAddressInputBox).subscribe(v -> {
            if (getBinding().rgLocation.getCheckedRadioButtonId() == R.id.rb_overseas) {
                getBinding().etAddress.requestFocus();
            }
        }));

        disposable.add(RxTextView.afterTextChangeEvents(getBinding().etPhoneNumber).subscribe(changes -> {
            // setText in initAdditionProfile also goes through this, so a loaded empty phone
            // disables the switch. SaveButtonClicked ANDs checked with enabled, so a checked
            // switch with no phone saves as false.
            getBinding().switchPaidService.setEnabled(changes.editable().toString().isEmpty() == false);
        }));
    }

    private void hideKeyboardFromEdAdress() {
        // Only the soft keyboard is hidden, with no flags; this method does not clear focus
        // itself.
        if (getBinding().etAddress.hasFocus()) {
            // 주소입력 텍스트칸에 focus가 있으면 떼어준다
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getBinding().etAddress.getWindowToken(), 0);
        }
    }

    public void initAdditionProfile(Profile profile) {
        this.profile = profile;

        // Null fields leave the matching view untouched, so they keep whatever text the layout
        // had.
        if (null != profile.siteUrl) {
            getBinding().etHomepage.setText(profile.siteUrl);
        }
        if (null != profile.phone) {
            getBinding().etPhoneNumber.setText(profile.phone);
        }
        if (profile.isPhoneCharged != null) {
            // isPhoneCharged is a boxed Boolean, hence the null check before unboxing into
            // setChecked.
            getBinding().switchPaidService.setChecked(profile.isPhoneCharged);
        }
        if (null != profile.email) {
            getBinding().etEmail.setText(profile.email);
        }
        if (null != profile.csInfo) {
            getBinding().etCsinfo.setText(profile.csInfo);
        }

        if (null != profile.address) {
            AddressType addressType = AddressType.from(profile.address.nationalType);
            // setChecked alone would select the button without running the RxView click handler;
            // performClick fires it. The type already matches, so the loaded address is kept and
            // drawn.
            switch (addressType) {
                case no:
                    getBinding().rbNone.setChecked(true);
                    getBinding().rbNone.performClick();
                    break;
                case overseas:
                    getBinding().rbOverseas.setChecked(true);
                    getBinding().rbOverseas.performClick();
                    break;
                case site:
                    getBinding().rbPlace.setChecked(true);
                    getBinding().rbPlace.performClick();
                    break;
            }
        } else {
            // With no address the none handler creates a new Address of type no, so
            // profile.address is non-null after this.
            getBinding().rbNone.setChecked(true);
            getBinding().rbNone.performClick();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_change_activity, menu);
        MenuItem menuItem = menu.findItem(R.id.save);
        // The event is built here, so its constructor snapshots the views at the moment of the
        // tap. Returning false does not consume the click, so the item also goes on to
        // onOptionsItemSelected.
        menuItem.setOnMenuItemClickListener(item -> {
            EventBus.getDefault().post(new SaveButtonClicked());
            return false;
        });

        return false;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up/home button is consumed here; every other id is left to AbsLayout.
            case android.R.id.home:
                handled = true;
                EventBus.getDefault().post(new BackButtonClicked());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void setPlaceInfo(Address address) {
        // radiobutton tab event를 발생시켜준다.
        getBinding().rbPlace.performClick();
        // PlaceInfo를 address에 세팅한다.
        profile.address = address;

        // 장소세팅을 한다.
        getBinding().tvPlaceName.setText((null == address.localName) ? "" : address.localName);
        // Fills the place box directly, as the site branch of updateAddressUi does, without
        // setting the address's nationalType.
        getBinding().tvPlaceAddress.setText(address.getAddressString());
    }

    // TextView or EditText에 address, placeName 정보를 세팅하기 위해 호출
    public void updateAddressUi(Address address) {
        // Only views change here; overseas text typed into etAddress is never written back to
        // profile.address, and SaveButtonClicked reads the field itself.
        if (address != null) {
            AddressType addressType = AddressType.from(address.nationalType);
            switch (addressType) {
                case site:
                    // place tab에서의 화면 == etAddress 값(address.address)은 받아오지만 화면에서 지워줌
                    getBinding().tvPlaceName.setText((null == address.localName) ? "" : address.localName);
                    getBinding().tvPlaceName.setHint(R.string.addition_info_place_hint);
                    getBinding().tvPlaceAddress.setText(address.getAddressString());
                    getBinding().etAddress.setText("");

                    // Place mode shows only the read-only print box, and overseas mode only the
                    // editable input box.
                    getBinding().llAddressInputBox.setVisibility(View.GONE);
                    getBinding().llAddressPrintBox.setVisibility(View.VISIBLE);
                    break;
                case overseas:
                    // overseas tab에서의 화면
                    // etAddress가 비어 있을 때만 address.address로 채워줌
                    if (getBinding().etAddress.getText().toString().isEmpty()) {
                        // Text already typed survives switching away and back only if no other
                        // branch cleared it; place and none both empty etAddress.
                        getBinding().etAddress.setText(address.address);
                    }
                    // places에 등록한 정보를 지워주어 보이지 않게 함
                    getBinding().tvPlaceName.setText("");
                    getBinding().tvPlaceAddress.setText("");

                    getBinding().llAddressInputBox.setVisibility(View.VISIBLE);
                    getBinding().llAddressPrintBox.setVisibility(View.GONE);
                    break;
                case no:
                    // none tab에서의 화면 == etAddress 값(address.address)을 받아오지는 않지만 화면에서 지워줌
                    getBinding().etAddress.setText("");
                    getBinding().tvPlaceName.setText("");
                    getBinding().tvPlaceAddress.setText("");

                    getBinding().llAddressInputBox.setVisibility(View.GONE);
                    getBinding().llAddressPrintBox.setVisibility(View.GONE);
                    break;
            }
        } else {
            // address가 없을 때: 입력값을 지우고 약도 박스만 보여줌
            getBinding().etAddress.setText("");
            getBinding().tvPlaceName.setText("");
            getBinding().tvPlaceAddress.setText("");

            getBinding().llAddressInputBox.setVisibility(View.GONE);
            getBinding().llAddressPrintBox.setVisibility(View.VISIBLE);
        }
    }

    // region Events
    public class SearchPlaceClicked { }
    public class BackButtonClicked { }
    /**
     * Inner class, so its constructor reads the enclosing layout's binding and profile when posted
     * from the save menu item.
     */
    public class SaveButtonClicked {
        public String homepage;
        public String phoneNumber;
        public boolean isPhoneCharged;
        public String email;
        public Address address;
        public String csInfo;
        public SaveButtonClicked() {
            homepage = getBinding().etHomepage.getText().toString();
            phoneNumber = getBinding().etPhoneNumber.getText().toString();
            isPhoneCharged = getBinding().switchPaidService.isChecked() && getBinding().switchPaidService.isEnabled();
            email = getBinding().etEmail.getText().toString();
            address = new Address();

            // The address follows the checked radio button. Overseas gives a new Address with the
            // typed text and a null detail. Place gives profile.address, or the blank Address made
            // above with no type if none exists. Any other id, including none, gives null.
            switch (getBinding().rgLocation.getCheckedRadioButtonId()) {
                case R.id.rb_overseas:
                    address.nationalType = AddressType.overseas.name();
                    address.address = getBinding().etAddress.getText().toString();
                    address.detail = null;
                    break;
                case R.id.rb_place:
                    if (null != profile.address) {
                        address = profile.address;
                    }
                    break;
                default:
                    address = null;
                    break;
            }

            csInfo = getBinding().etCsinfo.getText().toString();
        }
    }
    // endregion
}
