/*
 * Shows the form where the user verifies or changes a phone number or e-mail address. setupViews
 * loads the country list from the bundled asset into the static countries list. It picks a default
 * country from the device locale, or from the stored code when the phone is verified. It then
 * builds a ProfileEditViewModel and sets its mode from the arguments. The country picker activity
 * returns a code under request code 5, which updates the selected country and the model's rules.
 * An EventBus "update_phone_number" event closes the form; registration runs from onStart to
 * onStop.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.EditTextFormBinding;
import app.viewmodel.ProfileEditViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.country.model.Country;
import com.weldatro.utils.country.model.CountryListResponse;
import com.weldatro.view.activity.CodePicker;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment shows the form for user to verify or change his phone number or e-mail address.
 */
public class PhoneNumberFragment2 extends Fragment {
    private RealmDataStore realmHelper = RealmDataStore.getInstance();
    private boolean fromChatFragment = false;
    private PojoLoginData loginData;
    private EditTextFormBinding binding;
    /**
     * Static, so it is shared by all instances; if reading the asset fails, the list from an
     * earlier load (or the empty list) stays in use.
     */
    public static List<Country> countries = new ArrayList<>();
    private String selectedCountryCode;
    private Country selectedCountry;
    private ProfileEditViewModel model;

    private void setupViews() {
        loginData = realmHelper.getCurrentUserData();
        binding.countryPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCountryPicker();
            }
        });

        String countryLocale = getResources().getConfiguration().locale.getCountry();

        String json;
        try {
            InputStream is = getActivity().getAssets().open("country_data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            CountryListResponse countryList = gson.fromJson(json, CountryListResponse.class);
            countries = countryList.getCountries();

            //define grouping of country list data
            String countryLetter = "A";
            // Only the first country of each run of names with the same initial gets a first
            // letter. For example, Afghanistan, Albania, Belgium give "A", none and "B".
            for (int i = 0; i < countries.size(); i++) {
                final Country country = countries.get(i);
                if (i == 0) {
                    countries.get(i).setFirstLetter("" + country.getName().charAt(0));
                } else {
                    if (!countryLetter.equals("" + country.getName().charAt(0))) {
                        countries.get(i).setFirstLetter("" + country.getName().charAt(0));
                        countryLetter = "" + country.getName().charAt(0);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Matches the device locale's region code against each country code and stops at the first
        // match; with no match, selectedCountry stays null.
        for (Country country : countries) {
            if (country.getCode().equals(countryLocale)) {
                binding.countryNameText.setText(country.getName());
                binding.countryCodeField.setText(country.getDialCode());
                selectedCountry = country;
                break;
            }
        }
        String phoneCode;
        //To set country code
        if ((loginData.getPhoneVerified() == 1)) {
            phoneCode = AppUtils.getCountryCodeIgnoreCase(loginData.getCountryCode());
        } else {
            phoneCode = "";
        }

        if (phoneCode == null || phoneCode.equals("")) {
            phoneCode = AppUtils.getCountryCodeIgnoreCase(countryLocale);
            String countryName = AppUtils.getCountryName(phoneCode);
            if (phoneCode != null && !phoneCode.equals("")) {
                binding.countryNameText.setText(countryName);
                binding.countryCodeField.setText(phoneCode);
            }
        } else {
            // Expects the stored country text to contain a comma, and shows the part after the
            // first comma as the country name.
            String countryName = loginData.getCountry();
            String[] words = countryName.split(",");
            String firstLetter = words[1].substring(0, 1).toUpperCase();
            binding.countryNameText.setText(words[1]);
            binding.countryCodeField.setText(phoneCode);
        }

        // Built after the locale search, so the model receives that country, or null if none
        // matched.
        model = new ProfileEditViewModel(getActivity(), getFragmentManager(), selectedCountry);
        binding.setItem(model);
        binding.executePendingBindings();
        Bundle bundle = getArguments();
        if (bundle != null) {
            //work with mode "check" received in the arguments
            String type = bundle.getString("check");
            // -1 is the default when no conversation id was passed.
            int conversationId = bundle.getInt("conversation_id", -1);
            //get user's current conversation reference
            model.conversation = realmHelper.findConversation(conversationId);

            //get focus on phone number or email input mode
            if (type.equals(getString(R.string.mobile_no))) {
                binding.phoneField.requestFocus();
                selectedCountryCode = bundle.getString("type");
                fromChatFragment = bundle.getBoolean("from_chat_frag");
            } else {
                binding.emailField.requestFocus();
                if (type.equals(getString(R.string.change_email_address))) {
                    binding.emailField.setInputType(33);
                } else if (type.equals(getString(R.string.verify_email_address))) {
                    binding.emailField.setInputType(33);
                }
            }
            model.setupMode(type, binding, selectedCountryCode, fromChatFragment);
        }
    }

    // Open country picker from which user can select the region
    void openCountryPicker() {
        // Request code 5 links this launch to the matching case in onActivityResult.
        startActivityForResult(new Intent(getActivity(), CodePicker.class), 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    String code = data.getExtras().get("country_code").toString();
                    // The loop has no break, so the last matching country wins; with no match, the
                    // earlier selection stays and is still passed to setCountryRules.
                    for (Country country : countries) {
                        if (country.getCode().equals(code)) {
                            binding.countryNameText.setText(country.getName());
                            binding.countryCodeField.setText(country.getDialCode());
                            selectedCountry = country;
                        }
                    }
                    model.setCountryRules(selectedCountry);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_group_description, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount event) {
        // Closing the form on this event pops this fragment off the back stack.
        if (event.name.equals("update_phone_number")) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so each restart registers again; the check avoids a double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
