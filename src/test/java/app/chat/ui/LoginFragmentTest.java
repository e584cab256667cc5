/*
 * Drives login from the launcher's splash against the test server. A wrong password must show an
 * error in place, and the right one opens DashboardActivity with Ann stored as the current user.
 * Bob's token then fetches Ann's public key through /user/getKey, which must decode from Base64
 * X.509 form into an RSA key with a 2048-bit modulus.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/** Log in from the launcher's splash with an account the server has. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void logInByEmailAfterAWrongPassword() throws Exception {
        AppRun run = new AppRun();
        Activity splash = run.launchAndChooseLanguage("English");
        AppRun.tap(splash.findViewById(R.id.tvLogIn));
        AppRun.pass(500);

        AppRun.type(splash.findViewById(R.id.etLoginEmail), "ann@example.org");
        EditText password = splash.findViewById(R.id.etLoginPassword);
        AppRun.type(password, "wrong");
        // Tapping layoutOr submits the form in both attempts.
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        AppRun.waitFor(() -> AppRun.text(splash.getWindow().getDecorView(), "Wrong login details") != null);

        // Only the password is retyped; the email typed before stays in its field.
        AppRun.type(password, "secret-Ann");
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("ann", RealmDataStore.getInstance().getCurrentUserData().getUserName());
        assertNotNull(dashboard.findViewById(R.id.bottomNavigation));
        // The key pair made at login is RSA of 2048 bits: another user reads its public half.
        String bobToken = AppRun.account("Bob", "5550002").getString("access_token");
        // Bob asks for the key of Ann's user id as the local store holds it, proving the key
        // reached the server.
        String key = AppRun.post("/user/getKey", bobToken, "friend_id", String.valueOf(RealmDataStore.getInstance().getCurrentUserData().getUserId()))
                .getJSONObject("data").getString("public_key");
        RSAPublicKey rsa = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        assertEquals(2048, rsa.getModulus().bitLength());
    }
}
