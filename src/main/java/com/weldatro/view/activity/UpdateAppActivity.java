/*
 * Shows an update prompt filled from either a JSON AppVersionInfo extra or separate app_link,
 * force_update, message and title string extras, with the JSON taking precedence. A force-update
 * value of 0 shows the two dismiss buttons at full opacity; any other value hides and dims them,
 * and back then closes the app's task. The update button opens the store listing or the given
 * link, then closes all of the app's activities.
 */
package com.weldatro.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PincodeDotsBinding;

import com.weldatro.R;
import com.weldatro.model.AppVersionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UpdateAppActivity extends AppCompatActivity implements View.OnClickListener {

    private PincodeDotsBinding binding;
    private AppVersionInfo versionUpdate;
    /**
     * These default to empty so onBackPressed can tell that neither extra source was found, since
     * forceUpdate then stays "".
     */
    String title = "", message = "", forceUpdate = "", appLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_app);
        setupUi();
    }

    private void setupUi() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("pojo_version_update") != null)
        {
            // getExtras() is non-null whenever any extra is present. The JSON is therefore parsed
            // only when pojo_version_update is present.
            versionUpdate = new Gson().fromJson(extras.getString("pojo_version_update"), new TypeToken<AppVersionInfo>(){}.getType());
            versionUpdate.getVersion();
            appLink = versionUpdate.getAppLink();
            binding.tvLabelTwo.setText(versionUpdate.getTitle());
            binding.tvLabelOne.setText(versionUpdate.getMessage());
            // A value of 0 means the update is optional.
            if (versionUpdate.getForceUpdate() == 0)
            {
                binding.btnBackspace.setVisibility(View.VISIBLE);
                binding.btnOne.setVisibility(View.VISIBLE);
                binding.btnBackspace.setAlpha(1.0f);
                binding.btnOne.setAlpha(1.0f);
            }
            else
            {
                binding.btnBackspace.setVisibility(View.INVISIBLE);
                binding.btnOne.setVisibility(View.INVISIBLE);
                binding.btnBackspace.setAlpha(0.5f);
                binding.btnOne.setAlpha(0.5f);
            }
        }
        else if (getIntent().getStringExtra("app_link") != null)
        {
            getIntent().getStringExtra("app_link");
            appLink = getIntent().getStringExtra("app_link");
            forceUpdate = getIntent().getStringExtra("force_update");
            message = getIntent().getStringExtra("message");
            title = getIntent().getStringExtra("title");
            binding.tvLabelTwo.setText(title);
            binding.tvLabelOne.setText(message);
            if (forceUpdate.equals("0"))
            {
                binding.btnBackspace.setVisibility(View.VISIBLE);
                binding.btnOne.setVisibility(View.VISIBLE);
                binding.btnBackspace.setAlpha(1.0f);
                binding.btnOne.setAlpha(1.0f);
            }
            else
            {
                binding.btnBackspace.setVisibility(View.INVISIBLE);
                binding.btnOne.setVisibility(View.INVISIBLE);
                binding.btnBackspace.setAlpha(0.5f);
                binding.btnOne.setAlpha(0.5f);
            }
        }
        binding.btnBackspace.setOnClickListener(this::onClick);
        binding.btnTwo.setOnClickListener(this::onClick);
        binding.btnOne.setOnClickListener(this);
    }

    /**
     * JSON source: 0 goes back normally, and any other value closes the task. String source: ""
     * ignores back, "0" goes back normally, and any other value, for example "1", reaches
     * finishAffinity.
     */
    @Override
    public void onBackPressed() {
        if (versionUpdate != null)
        {
            if (versionUpdate.getForceUpdate() == 0)
            {
                super.onBackPressed();
                return;
            }
        }
        else
        {
            // An empty value means setupUi found neither source, and back does nothing.
            if (forceUpdate.equals(""))
                return;
            if (forceUpdate.equals("0"))
            {
                super.onBackPressed();
                return;
            }
        }
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCross:
            // Both dismiss ids go through onBackPressed, so the force-update rules apply to them
            // too.
            case R.id.btnNotNow:
                onBackPressed();
                break;

            case R.id.btnUpdateApp:
                final String appPackageName = getPackageName();
                // When the JSON source has a link, the listing is opened by this app's package
                // name instead: first through the market scheme, then through the web store page
                // if no app handles that. Otherwise appLink is parsed and opened directly.
                if (versionUpdate != null && versionUpdate.getAppLink() != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                // Runs after the store or link is launched, closing this app's activities in the
                // task.
                finishAffinity();
                break;
        }
    }
}
