/*
 * Decides where the app goes at launch. routeUser sends a signed-in user to the dashboard when
 * getRestoreStatus is true and to RestoreActivity otherwise. A session without an access token
 * gets the login fragment. With no session, a sign-up/login panel slides up, and onResume adds a
 * language chooser if no language is stored. The action, MIME type, text and stream URIs of the
 * launching intent are kept in static fields and forwarded to the dashboard. Storage permission,
 * plus contacts permission from the panel, is requested only when the launch action is neither
 * null nor MAIN, as with a share.
 */
package com.weldatro.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.AbstractStatsBinding;
import app.chat.ui.ChooseLanguageFragment;
import app.chat.ui.LoginFragment;
import app.viewmodel.StartupPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.AppVersionInfo;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.SessionManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity implements StartupPresenter.StartupView, View.OnClickListener {

    private RealmDataStore realmManager;
    private StartupPresenter presenter;
    private AbstractStatsBinding binding;
    private SharedPreferences.Editor prefsEditor;
    private int privateMode = Context.MODE_PRIVATE;
    private SessionManager sessionManager;
    /**
     * Set by onNewIntent, or by onClick from getIntent when no new intent arrived;
     * requestPermissionsThenOpen reads the share data from it.
     */
    private Intent launchIntent;
    private PermissionHelper permissionHelper;
    /**
     * Static and overwritten by whichever intent was read last: initialize fills them from
     * getIntent, and requestPermissionsThenOpen refills them from launchIntent before routing.
     */
    public static String actionName="", dataType="", sharedText="";
    public static Uri mediaUri;
    public static ArrayList<Uri> imageUris;
    /**
     * Written only by the permission callbacks in requestPermissionsThenOpen: true after a denial,
     * false after a grant.
     */
    public static boolean permissionDenied;
    /**
     * Serialized to JSON into the dashboard intent only when non-null.
     */
    private AppVersionInfo versionUpdate;

    /**
     * Precondition: launchIntent is non-null, which onClick ensures. A null or MAIN action opens
     * the screen at once. Any other action first asks for storage and contacts permission, and the
     * screen opens whether the request is granted or denied.
     */
    private void requestPermissionsThenOpen(final int option)
    {
        actionName = launchIntent.getAction();
        dataType = launchIntent.getType();
        sharedText = launchIntent.getStringExtra(Intent.EXTRA_TEXT);
        mediaUri = launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        imageUris = launchIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

        if (actionName == null || actionName.equals(Intent.ACTION_MAIN)) {
            openScreenByOption(option);
        } else
            permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            permissionDenied = false;
                            openScreenByOption(option);
                        }

                        @Override
                        public void onDenied() {
                            permissionDenied = true;
                            openScreenByOption(option);
                        }
                    });
    }

    /**
     * Option 0 starts SignUpActivity with the stored language name and code. Option 1 swaps
     * LoginFragment into the splash root under the login tag, the same tag onActivityResult looks
     * up. Any other value does nothing.
     */
    private void openScreenByOption(int option)
    {
        if (option == 0)
        {
            Intent intent = new Intent(SplashActivity.this, SignUpActivity.class);
            intent.putExtra("language", sessionManager.getLanguage());
            intent.putExtra("language_code", sessionManager.getLanguageCode());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
        }
        else if (option == 1)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.exit);
            transaction.replace(R.id.rootViewSplash, new LoginFragment(), getString(R.string.login));
            // commitAllowingStateLoss does not throw when the commit runs after the activity state
            // was saved, as can happen when it comes from a permission callback.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The helpers and the presenter are created first because the routing below and the click
     * handlers depend on them.
     */
    private void initialize() {
        permissionHelper = new PermissionHelper(this);
        sessionManager = SessionManager.getSessionManager();
        AppUtils.setStatusBarStyle(this);
        presenter = new StartupPresenter(this);
        realmManager = RealmDataStore.getInstance();
        binding.listLayout.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);

        // Share data is captured here as well, so routeUser can forward it even when the user
        // never taps the panel.
        Intent intent = getIntent();
        actionName = intent.getAction();
        dataType = intent.getType();
        sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        mediaUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

        // The device token is requested only when online. The listener is bound to this activity,
        // so it is removed when the activity stops, and any exception is printed so the launch
        // continues.
        try {
            if (AppUtils.isNetworkConnected(this)) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult pendingDynamicLinkData) {
                        // A null or empty token is never saved.
                        if (pendingDynamicLinkData.getToken() != null && !pendingDynamicLinkData.getToken().equals(""))
                            realmManager.saveDeviceToken(pendingDynamicLinkData.getToken());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version check runs whether or not the user is signed in.
        presenter.checkAppVersion();

        // Signed in: a share launch routes at once; a stored access token leads to device
        // registration when online and to routing when offline; with no token, the login fragment
        // appears after 500 ms. Not signed in: the sign-up panel slides up after 500 ms.
        if (sessionManager.checkLogin()) {
            binding.secondaryLayout.setVisibility(View.GONE);
            // actionName comes from the launch intent; a null action counts as a plain launch.
            if (actionName != null && !actionName.equals(Intent.ACTION_MAIN))
            {
                // A share launch skips device registration entirely.
                routeUser();
            }
            else if (realmManager.getCurrentUserData().getAccessToken() != null) {
                if (AppUtils.isNetworkConnected(SplashActivity.this))
                    presenter.registerDevice();
                else
                    routeUser();
            }
            else
            {
                // The 500 ms delay keeps the splash visible briefly before the login fragment
                // replaces it.
                new Handler().postDelayed(() -> {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.exit);
                    transaction.replace(R.id.rootViewSplash, new LoginFragment(), getString(R.string.login));
                    transaction.commitAllowingStateLoss();
                    }, 500);
                }
        }
        else
        {
            // The panel is made visible before the bottom-up animation is attached, so the
            // animation plays on a shown view.
            new Handler().postDelayed(() -> {
                binding.secondaryLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.bottom_up_dialog);
                binding.secondaryLayout.setAnimation(animation);
                },500);
        }
    }

    /**
     * Guarantees a persisted "uuid" in the "Unique_id" preferences before initialize runs. A
     * random UUID is written only when the stored value is missing or empty, and apply saves it
     * asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);
        SharedPreferences settings = MyApplication.getAppContext().getSharedPreferences("Unique_id", privateMode);
        prefsEditor = settings.edit();

        if (settings.getString("uuid", "") == null || settings.getString("uuid", "").equals("")) {
            String str = UUID.randomUUID().toString();
            str.replace("-", "");
            prefsEditor.putString("uuid", str);
            prefsEditor.apply();
        }
        initialize();
    }

    /**
     * Only stores the new intent. getIntent still returns the original one, so initialize and
     * routeUser keep the original share data unless a click refreshes it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchIntent = intent;
    }

    /**
     * Every result is relayed to the LoginFragment registered under the login tag, if one is
     * attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginFragment currentFragment = (LoginFragment) getSupportFragmentManager()
                .findFragmentByTag(getString(R.string.login));
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This StartupView callback does not display progress; it continues straight into routing.
     */
    @Override
    public void showProgress() {
        routeUser();
    }

    /**
     * Back pops the language chooser while it is visible. Otherwise it closes every activity of
     * this app in the task.
     */
    @Override
    public void onBackPressed() {
        ChooseLanguageFragment currentFragment = (ChooseLanguageFragment) getSupportFragmentManager()
                .findFragmentByTag(getString(R.string.choose_langauge));
        if (currentFragment != null && currentFragment.isVisible())
            getSupportFragmentManager().popBackStack();
        else
            finishAffinity();
    }

    /**
     * Re-reads the session and does nothing when the user is not signed in. If restore is done,
     * the share extras go to DashboardActivity; otherwise RestoreActivity opens with no extras.
     */
    public void routeUser() {
        sessionManager = SessionManager.getSessionManager();
        if (sessionManager.checkLogin()) {
            final Intent intent;
            if (sessionManager.getRestoreStatus()) {
                intent = new Intent(SplashActivity.this, DashboardActivity.class);
                intent.putExtra("action", actionName);
                intent.putExtra("type", dataType);
                intent.putExtra("shared_text", sharedText);
                intent.putExtra("media_uri", mediaUri);
                intent.putExtra("image_uris", imageUris);
                // For a share launch, the dashboard starts from the permission callback.
                // allow_permission is false when permission is granted and true when it is denied,
                // and a plain launch also sets it to true.
                if (actionName != null && !actionName.equals(Intent.ACTION_MAIN)) {
                    permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            intent.putExtra("allow_permission", false);
                            if (versionUpdate != null)
                                intent.putExtra("pojo_version_update", new Gson().toJson(versionUpdate));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied() {
                            intent.putExtra("allow_permission", true);
                            if (versionUpdate != null)
                                intent.putExtra("pojo_version_update", new Gson().toJson(versionUpdate));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                    // Without this return, the dashboard would also start below before the
                    // permission answer arrives, launching it twice.
                    return;
                }
                intent.putExtra("allow_permission", true);
                if (versionUpdate != null)
                    intent.putExtra("pojo_version_update", new Gson().toJson(versionUpdate));
            } else {
                intent = new Intent(SplashActivity.this, RestoreActivity.class);
            }
            // NEW_TASK together with CLEAR_TASK empties the current task, so back from the next
            // screen does not return to the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Falls back to the launching intent when no new intent was delivered. rlSignUp maps to option
     * 0 (sign-up) and tvLogIn to option 1 (login); any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        launchIntent = launchIntent != null ? launchIntent : getIntent();
        int option = 0;
        switch (view.getId())
        {
            case R.id.rlSignUp: option = 0; requestPermissionsThenOpen(option); break;
            case R.id.tvLogIn: option = 1; requestPermissionsThenOpen(option); break;
            default: break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The null check covers results that arrive before initialize has created the helper.
        if (permissionHelper != null) permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The language chooser is added over the splash only when no one is signed in and neither a
     * language nor a language code is stored. An empty locale display name falls back to the
     * English label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!sessionManager.checkLogin() && sessionManager.getLanguage() == null && sessionManager.getLanguageCode() == null)
        {
            String language = Locale.getDefault().getDisplayLanguage();
            language = (language == null || language.equals("")) ? getString(R.string.english) : language;
            Fragment fragment = new ChooseLanguageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("language", language);
            bundle.putBoolean("check", false);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.rootViewSplash, fragment, getString(R.string.choose_langauge));
            // Putting the chooser on the back stack lets onBackPressed pop it instead of closing
            // the app.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
