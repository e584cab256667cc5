/*
 * Asks for runtime permissions on behalf of a wrapped activity and reports the outcome through a
 * callback. requestPermissions or requestPermissionsWithCode records each permission not yet
 * granted in permissionStates, then either calls onGranted at once or asks the system.
 * onRequestPermissionsResult marks each answered state through updatePermissionState, and
 * dispatchResult calls onGranted only if all of them are granted. Both request methods share the
 * callback and state list, so a new request before the previous result arrives replaces them.
 */
package com.weldatro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionHelper extends Activity {
    private Activity activity;
    private PermissionCallback callback;
    /**
     * Holds only the permissions still missing at request time; those already granted are never
     * added.
     */
    private ArrayList<PermissionState> permissionStates;
    private String[] requestedPermissions;

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

    public class PermissionState {
        boolean granted;
        String name;
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.permissionStates = new ArrayList<>();
    }

    private void dispatchResult() {
        // Stays 1 only when every tracked state is granted; one refusal sets it to 0 and selects
        // onDenied.
        int i = 1;
        for (int index = 0; index < this.permissionStates.size(); index++) {
            if (!this.permissionStates.get(index).granted) {
                i = 0;
            }
        }
        PermissionCallback permissionCallback = this.callback;
        if (i != 0) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
                return;
            }
            return;
        }
        if (permissionCallback != null) {
            permissionCallback.onDenied();
        }
    }

    /**
     * Sets the granted flag on the first state whose name matches; names not in the list are
     * ignored.
     */
    private void updatePermissionState(String permission, int result) {
        for (int index = 0; index < this.permissionStates.size(); index++) {
            if (this.permissionStates.get(index).name.equals(permission)) {
                PermissionState permissionState = this.permissionStates.get(index);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    permissionState.granted = true;
                    return;
                } else {
                    permissionState.granted = false;
                    return;
                }
            }
        }
    }

    public void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
        if (Build.VERSION.SDK_INT >= 23) {
            int i = 0;
            // Each request tracks only what it asks for now; a permission refused or given since
            // an earlier request is read again below.
            this.permissionStates.clear();
            for (int index = 0; index < permissions.length; index++) {
                PermissionState permissionState = new PermissionState();
                // A granted permission's state object is dropped, so only missing ones reach the
                // request; with CAMERA granted and RECORD_AUDIO missing, only RECORD_AUDIO is
                // asked for.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, permissions[index]) == PackageManager.PERMISSION_GRANTED) {
                    permissionState.granted = true;
                } else {
                    permissionState.granted = false;
                    permissionState.name = permissions[index];
                    this.permissionStates.add(permissionState);
                }
            }
            // With nothing missing, no system dialog is shown and onGranted is called directly.
            if (this.permissionStates.size() <= 0) {
                permissionCallback.onGranted();
                return;
            }
            this.requestedPermissions = new String[this.permissionStates.size()];
            while (i < this.permissionStates.size()) {
                this.requestedPermissions[i] = this.permissionStates.get(i).name;
                i++;
            }
            // Request code 10 is fixed here; requestPermissionsWithCode lets the caller choose it.
            this.activity.requestPermissions(this.requestedPermissions, 10);
            return;
        }
        // Below API 23 there are no runtime requests, so the callback is told the permissions are
        // granted.
        if (permissionCallback != null) {
            permissionCallback.onGranted();
        }
    }

    /**
     * Works like requestPermissions, except that the caller's requestCode is passed to the system.
     */
    public void requestPermissionsWithCode(String[] permissions, PermissionCallback permissionCallback, int requestCode) {
        this.callback = permissionCallback;
        if (Build.VERSION.SDK_INT >= 23) {
            int i = 0;
            this.permissionStates.clear();
            for (int index = 0; index < permissions.length; index++) {
                PermissionState permissionState = new PermissionState();
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, permissions[index]) == PackageManager.PERMISSION_GRANTED) {
                    permissionState.granted = true;
                } else {
                    permissionState.granted = false;
                    permissionState.name = permissions[index];
                    this.permissionStates.add(permissionState);
                }
            }
            if (this.permissionStates.size() <= 0) {
                permissionCallback.onGranted();
                return;
            }
            this.requestedPermissions = new String[this.permissionStates.size()];
            while (i < this.permissionStates.size()) {
                this.requestedPermissions[i] = this.permissionStates.get(i).name;
                i++;
            }
            this.activity.requestPermissions(this.requestedPermissions, requestCode);
            return;
        }
        if (permissionCallback != null) {
            permissionCallback.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults lines up with permissions by index; if both arrays are empty, as when the
        // request is interrupted, no state changes and dispatchResult reports onDenied.
        // requestCode is not checked, so results from either request method land here.
        for (int index = 0; index < permissions.length; index++) {
            updatePermissionState(permissions[index], grantResults[index]);
        }
        dispatchResult();
    }
}
