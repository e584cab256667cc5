package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rewarded video's reward, granted by the test as the ad network would, reaches the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRewardTest {

    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void aGrantedRewardBringsItsCoins() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        // Tab 4 holds the profile with the ad row.
        AppRun.openTab(dashboard, 4);
        // No ad loads here, so tapping the ad row shows nothing and pays nothing.
        AppRun.tap(dashboard.findViewById(R.id.lin_google_ads));
        // The balance is stored as a string; a new account starts with 100 here.
        assertEquals("100", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());

        // Points verification at the test server, so the server is the one that credits the
        // reward.
        RewardedVideoAd.setServerSideVerificationUrl(AppRun.server.baseUrl() + "/ads/rewardVerified");
        // 100 + 25 = 125 is the balance both the device and the server must reach.
        MobileAds.getRewardedVideoAdInstance(dashboard).grantReward(new RewardItem("coins", 25));
        AppRun.waitFor(() -> "125".equals(RealmDataStore.getInstance().getCurrentUserData().getCoinBalance()));
        assertEquals(125, AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getInt("coin_balance"));
        // The socket's balance is stored at once; the profile shows it once reloaded.
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.frame_container), "125") != null);
        AppRun.shot(dashboard, "profile-rewarded");
    }
}
