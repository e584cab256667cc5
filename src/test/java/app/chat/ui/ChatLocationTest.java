/*
 * Checks location sharing in both directions. The device position is fixed and the permissions
 * granted before Ann opens the location screen from the attachment menu and sends her position.
 * Bob's socket must receive it with the same coordinates. Bob then sends a named place, which must
 * show as its own chat row with name and address.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ann sends Bob her location from the location screen (the device is where the fused-location
 * stand-in says): it reaches his socket and shows in her chat; his location back shows as a row of
 * its own with its name and address.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationTest {

    private static int ann;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void locationIsSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        // The coordinates set here are the ones the sent message must carry.
        Location here = new Location("gps");
        here.setLatitude(48.8584);
        here.setLongitude(2.2945);
        LocationServices.setDeviceLocation(here);
        // Granted before the screen opens, so it can read the position without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        ChatRun.attach(dashboard, "Location");
        Activity picker = run.follow();
        AppRun.pass(1000);
        AppRun.shot(picker, "send_location");
        // The words sit in a label, so the tap goes to its parent, the row that takes the click.
        AppRun.tap((View) AppRun.text(picker.getWindow().getDecorView(), "Send my location").getParent());
        assertTrue(picker.isFinishing());

        JSONObject sent = bob.next("message");
        assertEquals("7", sent.getString("media_type"));
        // Coordinates travel as strings; once parsed, they must match within 1e-6 degrees.
        assertEquals(48.8584, Double.parseDouble(sent.getString("latitude")), 1e-6);
        assertEquals(2.2945, Double.parseDouble(sent.getString("longitude")), 1e-6);
        AppRun.waitFor(() -> dashboard.findViewById(R.id.rlLocation) != null && dashboard.findViewById(R.id.rlLocation).isShown());

        // Peer.send encrypts only media, media_thumbnail and tr_message, so the name, address and
        // coordinates go as plain fields.
        bob.send("", "media_type", "7", "latitude", "48.8606", "longitude", "2.3376", "location_name", "Louvre", "location_address", "Rue de Rivoli, Paris");
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Louvre") != null);
        // Finding the address inside the newest location row proves that name and address share
        // one row.
        View row = ChatRun.newestRow(dashboard, R.id.rlLocation);
        assertNotNull(AppRun.text(row, "Rue de Rivoli, Paris"));
        AppRun.shot(dashboard, "chat_location");
    }
}
