/*
 * Shows three notification switches whose state the PrivacySettings2 view model binds from the
 * layout, and recolors each switch when it changes. Checked switches get a white thumb and a
 * colorSwitchButton track. Unchecked ones get a colorSwitchButton thumb and a colorChatHintText
 * track.
 */
package app.chat.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsBinding2;
import app.viewmodel.PrivacySettings2;

import com.weldatro.R;

public class NotificationSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

  private SettingsBinding2 binding;

  public NotificationSettingsFragment() {
    // Required empty public constructor
  }

  private void setupSwitches() {
    // The view model receives the fragment manager as well as the activity, and bind() sets up the
    // switches before any listener is attached.
    PrivacySettings2 viewModel = new PrivacySettings2(getActivity(), getFragmentManager());
    binding.setViewModel(viewModel);
    binding.executePendingBindings();
    binding.getViewModel().bind(binding);
    // Listeners are attached after bind, so any checked state bind sets does not trigger the
    // recoloring below.
    binding.thirdSwitch.setOnCheckedChangeListener(this);
    binding.secondSwitch.setOnCheckedChangeListener(this);
    binding.firstSwitch.setOnCheckedChangeListener(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SwitchCompat switchView = null;
    ColorStateList thumcolor = null;
    ColorStateList slidercolor = null;
    // Maps each layout id to its binding field: switchBtnAllStatus to thirdSwitch,
    // sbMessageNotification to secondSwitch and sbGroupNotification to firstSwitch.
    switch (buttonView.getId()) {
      case R.id.switchBtnAllStatus:
        if (isChecked) {
          thumcolor = getResources().getColorStateList(android.R.color.white);
          switchView = binding.thirdSwitch;
          slidercolor = getResources().getColorStateList(R.color.colorSwitchButton);
        } else {
          thumcolor = getResources().getColorStateList(R.color.colorSwitchButton);
          switchView = binding.thirdSwitch;
          slidercolor = getResources().getColorStateList(R.color.colorChatHintText);
        }
        break;
      case R.id.sbMessageNotification:
        if (isChecked) {
          thumcolor = getResources().getColorStateList(android.R.color.white);
          switchView = binding.secondSwitch;
          slidercolor = getResources().getColorStateList(R.color.colorSwitchButton);
        } else {
          thumcolor = getResources().getColorStateList(R.color.colorSwitchButton);
          switchView = binding.secondSwitch;
           slidercolor = getResources().getColorStateList(R.color.colorChatHintText);
        }
        break;
      case R.id.sbGroupNotification:
        if (isChecked) {
          thumcolor = getResources().getColorStateList(android.R.color.white);
          switchView = binding.firstSwitch;
          slidercolor = getResources().getColorStateList(R.color.colorSwitchButton);
        } else {
          thumcolor = getResources().getColorStateList(R.color.colorSwitchButton);
          switchView = binding.firstSwitch;
          slidercolor = getResources().getColorStateList(R.color.colorChatHintText);
        }
        break;
    }
    // An id outside the three cases leaves switchView null, so nothing is recolored.
    if (switchView != null) {
      switchView.setThumbTintList(thumcolor);
      switchView.setTrackTintList(slidercolor);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false);
    View v = binding.getRoot();
    setupSwitches();
    return v;
  }
}
