/*
 * Shows details of the user's last chat backup, read from the JSON string in getChat_backup_info,
 * and starts a restore once write access to external storage is granted. onCreate parses the
 * tokens, realm key, schema version and email into fields and fills the card. A card tap starts
 * the restore at once if the permission is already held; otherwise it requests the permission with
 * code 101, and onRequestPermissionsResult starts the restore when it is granted. The skip text
 * posts a restore status of true and opens the dashboard.
 */
package com.weldatro.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.ChatCardBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.SessionManager;

import org.json.JSONObject;

public class RestoreActivity extends BaseActivity {

     ChatCardBinding binding;

    /**
     * These keep their empty defaults if the JSON is missing or cannot be parsed.
     */
    private String gdriveDbToken = "";
    private String realmKey = "";
    private String gdriveMediaToken = "";
    private SessionManager sessionManager = SessionManager.getSessionManager();
    private PojoLoginData loginData;
    private String email;
    /**
     * Stays 0 when the JSON has no schemaVersion key.
     */
    int schemaVersion;

    private void clearCurrentActivity() {
        // Either branch makes the same request, with code 101, which onRequestPermissionsResult
        // checks.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permission_request_code = 101;
        if (showRationale) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, permission_request_code);
        } else {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS,
                    permission_request_code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore);
        loginData = RealmDataStore.getInstance().getCurrentUserData();
        new PermissionHelper(this);

        // Any exception ends parsing at that point: values set before it stay and later ones keep
        // their defaults. For example, a non-numeric last_backup_time leaves the size title set
        // but the time, subtitle and email unset.
        try {
            JSONObject jsonObject = new JSONObject(loginData.getChat_backup_info());
            gdriveDbToken = jsonObject.optString("gdrive_id_db_token");
            realmKey = jsonObject.optString("realm_key");
            if (jsonObject.has("schemaVersion")) {
                // The version is stored as a string and parsed to an int.
                schemaVersion = Integer.parseInt(jsonObject.optString("schemaVersion"));
            }
            if (jsonObject.has("gdrive_id_media_token")) {
                gdriveMediaToken = jsonObject.optString("gdrive_id_media_token");
            }
            binding.titleText.setText(jsonObject.optString("last_backup_size"));
            // The time is stored as a string of epoch milliseconds and shown as day/month/year
            // with a 12-hour clock.
            binding.timeText.setText(AppUtils.formatTimestamp(Long.parseLong(jsonObject.optString("last_backup_time")), "dd/MM/yyyy hh:mm:ss"));

            // Unlike optString, getString throws when last_backup_size is missing, which skips the
            // email too.
            binding.subtitleText.setText(getResources().getString(R.string.about) + " " + jsonObject.getString("last_backup_size") + " " + getResources().getString(R.string.will_be_downloaded));
            email = jsonObject.optString("email");
            binding.countText.setText(email);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard without finishing this activity.
                sessionManager.postRestoreStatus(true);
                startActivity(new Intent(RestoreActivity.this, DashboardActivity.class));
            }
        });

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means write access is already granted; the restore then starts right away
                // and both the card and the skip text are hidden.
                if (!requestStoragePermissions())
                    clearCurrentActivity();
                else {
                    startRestore(gdriveDbToken, gdriveMediaToken, realmKey, schemaVersion, email);
                    binding.cardView.setVisibility(View.GONE);
                    binding.messageText.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101) {
            // On a grant the card is disabled rather than hidden before the restore starts; a
            // denial is only logged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.cardView.setEnabled(false);
                binding.messageText.setVisibility(View.GONE);
                startRestore(gdriveDbToken, gdriveMediaToken, realmKey, schemaVersion, email);
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    @Override
    public boolean requestStoragePermissions() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
}
