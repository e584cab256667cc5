// Stand-in for the EasyPermission library (com.sachinvarma.easypermission): not served here. Asks
// Android for the given permissions through EasyPermissionActivity; the caller's activity gets the
// outcome in onActivityResult under request code 100, with the denied ones in the
// "DENIED_PERMISSION_LIST" extra (absent when all were granted).
package com.sachinvarma.easypermission;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionInit {
    public static final int INTENT_CODE = 100;

    public EasyPermissionInit(Activity activity, List<String> permissions) {
        Intent intent = new Intent(activity, EasyPermissionActivity.class);
        intent.putStringArrayListExtra(EasyPermissionActivity.PERMISSION_LIST, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, INTENT_CODE);
    }
}
