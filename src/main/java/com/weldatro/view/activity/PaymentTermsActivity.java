/*
 * Shows one web page in a WebView, with a matching title, picked by the "check" string extra; a
 * payment invoice instead loads the URL passed in "intent_url". A progress dialog that cannot be
 * cancelled covers each page load and is dismissed when the page finishes. Back handling and the
 * pause and resume hooks share the static MyApplication.isConnected flag: a pause not caused by
 * the user closing the screen sets it, and the next onResume uses it to decide whether to show the
 * passcode screen, then clears it.
 */
package com.weldatro.view.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.WebPreviewBinding;
import app.chat.ui.PassCodeFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;

public class PaymentTermsActivity extends AppCompatActivity
		implements View.OnClickListener {

	private WebPreviewBinding binding;
	private ProgressDialog progressDialog;
	/**
	 * Stays empty until setupContent copies the "check" extra into it.
	 */
	private String pageType = "";
	public boolean closedByUser = false;

	private void setupContent() {
		// Cleared before extras are read, so it is reset even when the activity starts without
		// extras.
		DashboardActivity.forwardPending = false;
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is set up: there is no back-button listener, no progress dialog
		// and no page load.
		if (extras != null) {
			pageType = extras.getString("check");

			binding.buttonBack.setOnClickListener(this);
			// Indeterminate and not cancellable; only onPageFinished dismisses it, and each
			// intercepted link shows it again.
			progressDialog = ProgressDialog.show(this,
					getString(R.string.loading),
					getString(R.string.please_wait),
					true);
			progressDialog.setCancelable(false);

			binding.webView.getSettings().setJavaScriptEnabled(true);
			binding.webView.getSettings().setLoadWithOverviewMode(true);
			binding.webView.getSettings().setUseWideViewPort(true);

			binding.webView.loadUrl("https://webapp.example/store_payment_conditions.html");
			// Matching compares against localized string resources, so the extra must carry the
			// same localized text; for example, a "check" equal to getString(R.string.faqs) sets
			// that title and loads the FAQ page.
			if (pageType.equals(getString(R.string.payment_terms))) {
				binding.textViewTitle.setText(getString(R.string.payment_terms));
				binding.webView.loadUrl("https://webapp.example/store_payment_conditions.html");
			} else if (pageType.equals(getString(R.string.terms_services))) {
				binding.textViewTitle.setText(getString(R.string.terms_services));
				binding.webView.loadUrl("https://webapp.example/terms_and_conditions.html");
			} else if (pageType.equals(getString(R.string.faqs))) {
				binding.textViewTitle.setText(getString(R.string.faqs));
				binding.webView.loadUrl("https://webapp.example/FAQ.html");
			} else if (pageType.equals(getString(R.string.payment_invoice))) {
				binding.textViewTitle.setText(getString(R.string.payment_invoice));
				binding.webView.loadUrl(extras.getString("intent_url"));
			} else {
				binding.webView.loadUrl("https://webapp.example/terms_and_conditions.html");
			}

			binding.webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					progressDialog.show();
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					progressDialog.dismiss();
				}

				@Override
				public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
					return super.shouldOverrideKeyEvent(view, event);
				}
			});
			// Uses a hardware layer from KITKAT onward and a software layer below it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else {
				binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		PassCodeFragment fragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
		// While a fragment tagged pass_code is attached, back does nothing, so the lock screen
		// stays up.
		if (fragment == null) {
			// Set before finishing so that the coming onPause does not raise the shared
			// isConnected flag.
			closedByUser = true;
			SettingsActivity.childActivityOpen = false;
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBtnBack:
				// Closes the screen like back does, but without checking for the passcode
				// fragment.
				closedByUser = true;
				SettingsActivity.childActivityOpen = false;
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding =
				DataBindingUtil.setContentView(this, R.layout.activity_terms);
		setupContent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause other than the user closing this screen raises the flag that the next onResume
		// reads.
		if (!closedByUser)
			MyApplication.isConnected = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PasscodeSettings settings = RealmDataStore.getInstance().loadFirstProfile();
		if (MyApplication.isConnected) {
			// The passcode is shown only if the flag was raised, the whole app is locked and a
			// passcode or biometrics is enabled.
			if (settings != null && settings.getWholeAppLocked() == 1 &&
					(settings.getPasscodeEnabled() == 1 || settings.getBiometricsEnabled() == 1)) {
				AppUtils.showPasscodeIfNeeded(settings, this, getSupportFragmentManager(), R.id.rootViewPaymentTerms);
			}
		}
		// Cleared on every resume, so one pause triggers at most one passcode prompt.
		MyApplication.isConnected = false;
	}
}
