// Stand-in for the EasyPermission library (com.sachinvarma.easypermission): not served here. A
// window-less activity that asks Android for the permissions it is given and answers with those
// that were denied (no list when all were granted).
package com.sachinvarma.easypermission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionActivity extends Activity {
    static final String PERMISSION_LIST = "PERMISSION_LIST";
    static final String DENIED_PERMISSION_LIST = "DENIED_PERMISSION_LIST";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> asked = getIntent().getStringArrayListExtra(PERMISSION_LIST);
        ArrayList<String> missing = new ArrayList<>();
        if (asked != null) {
            for (String permission : asked) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            answer(new ArrayList<>());
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        answer(denied);
    }

    private void answer(ArrayList<String> denied) {
        Intent data = new Intent();
        // The denied list comes only when something was denied: the callers go ahead only when
        // the extra is absent.
        if (!denied.isEmpty()) {
            data.putExtra(DENIED_PERMISSION_LIST, denied);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
