/*
 * Base screen that asks for microphone, camera and storage permission one prompt at a time,
 * finishing itself on any refusal, and starts the application's call thread once camera access is
 * held. onPostCreate starts the chain through clearCurrentActivity. Each answer arrives in
 * onRequestPermissionsResult, which raises the next request code in the order 2, 3, 4. A one-shot
 * layout listener set in onCreate calls onLayoutReady after the first layout pass, and the other
 * helpers read shared state held by the application object.
 */
package com.weldatro.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.AgoraCallThread;
import com.weldatro.model.AgoraEventConfig;
import app.common.AppConfig;
import com.weldatro.model.CallData;

import io.agora.rtc.RtcEngine;

public abstract class BasePermissionActivity extends BaseActivity {

    /**
     * Any exception while reaching the event handler, such as a failed cast, is printed and turned
     * into null, so callers must check for null.
     */
    protected final AgoraEventConfig getSessionStore() {
        try {
            return (((MyApplication) this.getApplication()).getSocketThread().getEventHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected abstract void onLayoutReady();

    protected RtcEngine getRtcEngine() {
        return ((MyApplication) getApplication()).getSocketThread().getRtcEngine();
    }


    protected AppConfig getAppState() {
        return MyApplication.appConfig;
    }

    /**
     * Subtracts the usable display height from the full physical height; for example 2340 real and
     * 2214 usable pixels give 126. Before API 17 both readings come from getMetrics, so the result
     * is 0.
     */
    protected int getNavigationBarHeight() {
        ViewConfiguration vc = ViewConfiguration.get(getApplication());
        androidx.core.view.ViewConfigurationCompat.hasPermanentMenuKey(vc);

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        int realHeight = metrics.heightPixels;
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        return realHeight - usableHeight;
    }

    protected final AgoraCallThread getAppComponent() {
        return ((MyApplication) this.getApplication()).getSocketThread();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it raises an
     * asynchronous prompt and returns false, and the answer arrives in onRequestPermissionsResult
     * under the given code. An already granted camera permission also starts the call thread.
     */
    public boolean requestPermission(String permission, int code) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
            return false;
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            ((MyApplication) getApplication()).startSocketThread();
        }
        return true;
    }

    /**
     * Posts to the UI thread, so background threads may call it.
     */
    public final void showToast(String text) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View contentView = findViewById(android.R.id.content);
        // The listener removes itself on its first call, so onLayoutReady runs once per creation;
        // before API 16 the older removal method is used.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }


                onLayoutReady();
            }
        });

    }

    @Override
    protected void onDestroy() {
        initialize();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The permission check starts the engine thread, which onLayoutReady (at the first layout,
        // right after this) registers the screen with.
        if (isFinishing()) {
            return;
        }
        // Skipped while finishing, so no prompt is raised for a screen that is closing.
        clearCurrentActivity();
    }

    abstract protected void initialize();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each code answers one step of the chain. An empty result array, as from a dismissed
        // prompt, counts as a refusal and closes the screen, and unknown codes are ignored.
        switch (requestCode) {
            case 2:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    requestPermission(Manifest.permission.CAMERA, 3);
                }
                return;
            case 3:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();

                } else {
                    // Storage is requested next, while the call thread starts at once without
                    // waiting for the storage answer.
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                    ((MyApplication) getApplication()).startSocketThread();
                }
                return;
            case 4:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                return;
        }
    }

    /**
     * The && short-circuits, so only the first missing permission is requested now. For example,
     * with audio granted and camera missing, code 3 is raised and storage waits for that result.
     * Returns true only when all three are already held.
     */
    public boolean clearCurrentActivity() {
        return requestPermission(Manifest.permission.RECORD_AUDIO, 2)
                && requestPermission(Manifest.permission.CAMERA, 3)
                && requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Same null-on-exception contract as getSessionStore.
     */
    protected final CallData takeReplyInfo() {
        try {
            return (((MyApplication) this.getApplication()).getSocketThread().getCallState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
