/*
 * Opens settings as the seeded user and taps the terms row, then checks the activity that follows:
 * its toolbar must show the terms title, and its WebView's last loaded page must be the fixed
 * terms page.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms of service opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTermsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        // The seeded user is the one openSettings logs in; the account's returned data is not
        // needed here.
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void termsOfServiceShowTheTermsPage() {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlTerms));
        Activity terms = run.follow();
        assertNotNull(AppRun.text(terms.findViewById(R.id.rlToolbar), "Terms services"));
        // Robolectric's WebView shadow records the last URL handed to the view, so the page is
        // checked without loading anything.
        assertEquals("https://webapp.example/terms_and_conditions.html",
                shadowOf((WebView) terms.findViewById(R.id.webViewTerms)).getLastLoadedUrl());
        AppRun.shot(terms, "terms");
    }
}
