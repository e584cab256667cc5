/*
 * Asks the user to allow contact access for syncing, or to skip it. Tapping the card view creates
 * a PermissionHelper and requests READ_CONTACTS with request code 111 and a
 * SyncContactsPermissionCallback, which handles grant or denial. onRequestPermissionsResult
 * forwards the system's answer to that helper. Tapping the title opens a confirmation dialog whose
 * continue button leaves the screen.
 */
package app.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.CardTextBinding;

import com.weldatro.R;
import com.weldatro.utils.PermissionHelper;

public class SyncContactsFragment extends Fragment {
    CardTextBinding binding;
    /**
     * Created anew on each card-view tap; onRequestPermissionsResult relies on that tap having set
     * it.
     */
    PermissionHelper permissionRequester;

    private void setupClickListeners() {
        binding.cardView.setOnClickListener(view -> {
         permissionRequester = new PermissionHelper(getActivity());
         permissionRequester.requestPermissionsWithCode(new String[]{ "android.permission.READ_CONTACTS" }, new SyncContactsPermissionCallback(this), 111);});
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNotNowDialog(getActivity());
            }
        });
    }

    /**
     * Static and given the activity directly; the dialog cannot be cancelled with back or an
     * outside touch, so one of its two buttons has to close it.
     */
    private static void showNotNowDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_sync_contacts_not_now);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnContinue = (Button) dialog.findViewById(R.id.btn_continue);
        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btnContinue.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue backs out of the host activity first, then dismisses the
                        // dialog.
                        activity.onBackPressed();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 with RESULT_OK backs out of the activity; the permission request
        // uses 111 and arrives through onRequestPermissionsResult instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 121) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sync_contacts, container, false);
        View view = binding.getRoot();
        setupClickListeners();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper receives the result before the superclass call, so it can invoke the matching
        // callback method.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
