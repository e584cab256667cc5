/*
 * Changes the phone number through the profile editor from start to finish. The country picker
 * activity returns Norway, a number too long for that country is refused, and a valid number
 * brings up the code boxes. The code is read from what the server logged for the full number. A
 * wrong code is tried first, then the right one, and after that the editor closes. The result is
 * checked twice: in the user held in the local Realm data store and in the profile the server
 * returns for that user's access token.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone number changed from account settings' profile editor (to another country's, picked from the list) and verified by the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfilePhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Types one character into each of the first four children of the code layout, in order. The
     * code must therefore have at least four characters, or substring throws; for example, "4821"
     * puts 4, 8, 2 and 1 into boxes 0 to 3.
     */
    private static void enter(ViewGroup boxes, String code) {
        for (int i = 0; i < 4; i++) {
            AppRun.type((EditText) boxes.getChildAt(i), code.substring(i, i + 1));
        }
    }

    @Test
    public void changedAfterAnInvalidNumberAndVerifiedByItsCode() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.tap(account.findViewById(R.id.rlEditProfile));
        AppRun.tap(AppRun.field(account.getWindow().getDecorView(), "+15550001"));
        View screen = account.getWindow().getDecorView();

        // The country is picked from the list, searched by its name: its name and code show.
        AppRun.tap(account.findViewById(R.id.rlFieldPhone));
        Activity countries = run.follow();
        AppRun.type(countries.findViewById(R.id.search_src_text), "nor");
        RecyclerView list = countries.findViewById(R.id.rcv_countries);
        // Searching "nor" must leave exactly five rows in the list before Norway's row is tapped.
        AppRun.waitFor(() -> list.getChildCount() == 5);
        AppRun.shot(countries, "phone-countries");
        AppRun.tap(AppRun.row(list, "Norway"));
        // The picker's result is handed back to the editor, and only then does the editor show the
        // picked country's name and code.
        AppRun.returnResult(countries, account);
        assertEquals("Norway", ((TextView) account.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("+47", ((TextView) account.findViewById(R.id.tv_country_code)).getText().toString());

        // A number of a length the country doesn't allow (a United States one) is refused in the field.
        EditText phone = account.findViewById(R.id.etMobileNo);
        // Ten digits, a United States length, are refused under +47. The eight-digit "55501234"
        // that follows is accepted, and the code boxes appear after it.
        AppRun.type(phone, "5550123456");
        assertNotNull(AppRun.text(screen, "Invalid phone number"));
        AppRun.shot(account, "phone-invalid");
        AppRun.type(phone, "55501234");

        // The code the server wrote to its log, after a wrong one.
        String code = AppRun.otp("phone:+4755501234");
        AppRun.waitFor(() -> account.findViewById(R.id.layoutOTPView) != null);
        ViewGroup boxes = account.findViewById(R.id.layoutOTPView);
        assertNotNull(AppRun.text(screen, "+4755501234"));
        // The wrong guess must differ from the real code, so it is "1234" unless that is the real
        // code, in which case it is "4321".
        enter(boxes, code.equals("1234") ? "4321" : "1234");
        AppRun.touch(account.findViewById(R.id.tvGoAhead));
        AppRun.waitFor(() -> AppRun.text(screen, "Wrong or expired code") != null);
        AppRun.shot(account, "phone-code");
        AppRun.pass(3000);
        enter(boxes, code);
        AppRun.touch(account.findViewById(R.id.tvGoAhead));
        // The change is done when both the code boxes and the number field are gone from the
        // activity.
        AppRun.waitFor(() -> account.findViewById(R.id.layoutOTPView) == null && account.findViewById(R.id.etMobileNo) == null);

        PojoLoginData me = RealmDataStore.getInstance().getCurrentUserData();
        assertEquals("+47", me.getCountryCode());
        assertEquals("55501234", me.getPhone());
        // Verification is held as the Integer 1 locally and comes back as the int 1 in the
        // server's user_info.
        assertEquals(Integer.valueOf(1), me.getPhoneVerified());
        JSONObject ann = AppRun.post("/user/profile", me.getAccessToken()).getJSONObject("data").getJSONObject("user_info");
        assertEquals("+47", ann.getString("country_code"));
        assertEquals("55501234", ann.getString("phone"));
        assertEquals(1, ann.getInt("phone_verified"));
    }
}
