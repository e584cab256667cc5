/*
 * Drives a map screen for picking a location to send into a conversation. The activity first calls
 * init with the map, binding and list adapter, then showLocation with the user's coordinates,
 * which centres the camera, starts a reverse geocode and a nearby-places request, and wires the
 * camera, marker and list listeners. Places from the nearby request or a typed search fill the
 * adapter and each get a pin marker. The camera centre or a tapped list row sets the pick; a pick
 * is posted as a LocationSelectedEvent on the default EventBus and the activity is finished. The
 * zoom toggle shifts layout weights and enables showing the geocoded address of the camera centre.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.common.ApiClient;
import app.ui.adapter.LocationAdapter;
import app.ui.binding.ConversationScreenBinding;

import com.weldatro.R;
import com.weldatro.model.Conversation;
import com.weldatro.model.PlaceResult;
import com.weldatro.model.PlacesResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.LocationSelectedEvent;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SendLocationActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationPresenter {
    /**
     * Places shown in the list; each search or nearby response replaces it, and it is null after a
     * response without a body.
     */
    private List<PlaceResult> locations;
    /**
     * Markers in the order addMarker added them; the marker click handler reads it by the same
     * index as locations.
     */
    private List<Marker> markers;
    private GoogleMap map;
    /**
     * Set when the camera is sent to the user's position and cleared at the next camera idle while
     * not zoomed in; while set, camera moves show the blue location icon.
     */
    private boolean followingLocation = false;
    /**
     * Toggled by onZoomClick; while true, each camera idle re-geocodes and the address views are
     * filled.
     */
    private boolean zoomedIn = false;
    /**
     * Set by onMapTouch and reset by showLocation; when true, loadNearbyLocations does not show
     * the loading indicator.
     */
    private boolean cameraMoving = false;
    /**
     * Address parts of the current pick, posted with it; featureName from the last geocode is also
     * sent with each place search.
     */
    private String locality, addressLine, featureName;
    private ConversationScreenBinding binding;
    private LocationAdapter adapter;
    private Conversation session;

    /**
     * Bound visibilities for the loading indicator, search bar and clear button, all starting as
     * GONE.
     */
    public ObservableInt loadingVisibility;
    public ObservableInt searchVisibility;
    public ObservableInt clearVisibility;
    /**
     * The shown zoom icon doubles as the zoom state: onZoomClick compares its constant state to
     * tell which way to toggle.
     */
    public ObservableField<Drawable> zoomInIcon;
    public ObservableField<Drawable> locationIcon;
    private BitmapDescriptor pinIcon;
    private BitmapDescriptor pinRedIcon;
    private SendLocationActivity activity;
    /**
     * The user's position given to showLocation; it centres the nearby and search requests and
     * moveToCurrentLocation.
     */
    private Double latitude, longitude;
    /**
     * The pick the send buttons post; null until a geocode or a list tap sets them.
     */
    private Double selectedLatitude, selectedLongitude;
    private Context context;

    /**
     * Map, binding and adapter stay null until init runs, so any method using them must wait for
     * it.
     */
    public LocationPresenter(SendLocationActivity activity, Conversation selectedSession) {
        MarkerOptions markerOptions = new MarkerOptions();
        locations = new ArrayList<>();
        markers = new ArrayList<>();
        session = new Conversation();
        this.context = activity;
        this.activity = activity;
        this.session = selectedSession;

        loadingVisibility = new ObservableInt(View.GONE);
        searchVisibility = new ObservableInt(View.GONE);
        clearVisibility = new ObservableInt(View.GONE);
        zoomInIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_zoom_in));
        locationIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_current_location));

        // Pin bitmaps are rendered once here so every marker and marker click reuses the same
        // descriptors.
        pinIcon = createBitmapDescriptor(context, R.drawable.ic_location_pin);
        pinRedIcon = createBitmapDescriptor(context, R.drawable.ic_location_pin_red);
        BitmapDescriptor locationIcon = createBitmapDescriptor(context, R.drawable.ic_location_red);

    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap, because the Maps
     * marker API takes a BitmapDescriptor rather than a Drawable; setBounds comes first so draw
     * fills the whole bitmap.
     */
    private BitmapDescriptor createBitmapDescriptor(Context context, int id) {
        Drawable background = ContextCompat.getDrawable(context, id);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Tweens a view's LinearLayout weight linearly over 300 ms, writing each frame into its layout
     * params and requesting layout; the view must sit in a LinearLayout or the cast throws.
     */
    private void animateWeight(final RelativeLayout layout, float startWeight, float endWeight) {
        ValueAnimator anim = ValueAnimator.ofFloat(startWeight, endWeight);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.weight = (float) animation.getAnimatedValue();
            layout.requestLayout();
        });
        anim.start();
    }

    /**
     * Searches places around the user's position, sent as "lat,lng", with a radius argument of
     * 5000 and the last featureName. A non-empty answer clears the map, restarts markers, refills
     * the adapter and adds one pin per result; an empty answer or a failure leaves the adapter and
     * map untouched.
     */
    private void searchPlaces(String query) {
        final String location = latitude + "," + longitude;
        ApiClient.getApiService().searchPlaces(location, 5000, featureName, query).enqueue(new Callback<PlacesResponse>() {
            @Override
            public void onResponse(Call<PlacesResponse> call, Response<PlacesResponse> response) {
                locations = new ArrayList<>();
                locations = response.body() != null ? response.body().getResults() : null;
                if ((locations == null) || (locations.size() == 0)) {

                } else {

                    // Markers restart together with map.clear so marker indexes line up again with
                    // the new locations.
                    markers = new ArrayList<>();
                    map.clear();
                    adapter.updateLocations(locations);

                    for (PlaceResult location : locations) {
                        Double latitude = location.getGeometry().getLocation().getLat();
                        Double longitude = location.getGeometry().getLocation().getLng();
                        addMarker(latitude, longitude);
                    }
                }
            }

            @Override
            public void onFailure(Call<PlacesResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Takes the camera centre as the new pick and clears the old address, then reverse-geocodes on
     * a background thread because Geocoder.getFromLocation blocks; the result is applied back on
     * the UI thread.
     */
    private void updateAddress() {
        final CameraPosition position = map.getCameraPosition();
        Geocoder geocoder;
        geocoder = new Geocoder(context, Locale.getDefault());
        selectedLatitude = position.target.latitude;
        selectedLongitude = position.target.longitude;
        locality = null;
        addressLine = null;
        final double lat = selectedLatitude;
        final double lng = selectedLongitude;
        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                // An empty geocoder result throws here and is caught below, leaving the address
                // fields cleared.
                final Address address = addresses.get(0);
                activity.runOnUiThread(() -> {
                    // Drops a stale result: a lookup begun at 10.0,20.0 that returns after the
                    // camera settled at 10.5,20.0 no longer matches the pick and is ignored, so a
                    // slow reply cannot overwrite a newer address.
                    if (!Double.valueOf(lat).equals(selectedLatitude) || !Double.valueOf(lng).equals(selectedLongitude))
                        return;
                    locality = address.getLocality();
                    addressLine = address.getAddressLine(0);
                    featureName = address.getFeatureName();

                    // The address fields are set whatever the zoom state, so the send buttons
                    // carry them, but they are only displayed while zoomed in; an empty locality
                    // leaves the subtitle as it was.
                    if (zoomedIn) {
                        binding.replyLayout.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(locality)) {
                            binding.subtitleText.setVisibility(View.VISIBLE);
                            binding.subtitleText.setText(locality);
                        }

                        binding.titleText.setVisibility(View.VISIBLE);
                        binding.titleText.setText(addressLine);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Sets the following flag and blue icon first, then jumps without animation to zoom 12; if the
     * map or position is unknown, only the flag and icon change.
     */
    private void moveToCurrentLocation() {
        followingLocation = true;
        locationIcon.set(context.getResources().getDrawable(R.drawable.ic_current_location_blue));

        if (map != null && latitude != null && longitude != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12f);
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Requests places around the user's position with a radius argument of 1000; the loading
     * indicator is hidden on both response and failure. Unlike searchPlaces it does not clear the
     * map or markers first, so its pins are added to any already there.
     */
    private void loadNearbyLocations() {
        String location = latitude + "," + longitude;

        if (!cameraMoving)
            loadingVisibility.set(View.VISIBLE);

        ApiClient.getApiService().getNearbyPlaces(location, 1000).enqueue(new Callback<PlacesResponse>() {
            @Override
            public void onResponse(Call<PlacesResponse> call, Response<PlacesResponse> response) {
                loadingVisibility.set(View.GONE);
                locations = response.body() != null ? response.body().getResults() : null;
                if ((locations == null) || (locations.size() == 0)) {

                } else {

                    adapter.updateLocations(locations);
                    for (PlaceResult location : locations) {
                        Double latitude = location.getGeometry().getLocation().getLat();
                        Double longitude = location.getGeometry().getLocation().getLng();
                        addMarker(latitude, longitude);
                    }
                }
            }

            @Override
            public void onFailure(Call<PlacesResponse> call, Throwable t) {
                loadingVisibility.set(View.GONE);
            }
        });
    }

    /**
     * Runs on every onSearchClick: each run adds another text watcher, while the editor action
     * listener is replaced.
     */
    private void setupSearchListeners() {

        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears once the input holds text; only onClearClick hides it
                // again.
                if (binding.messageInput.getText().length() != 0)
                    clearVisibility.set(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.messageInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action hides the keyboard and runs the query; returning true
            // consumes the action, other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboardFromView(context, binding.messageInput);
                searchPlaces(binding.messageInput.getText().toString());

                return true;
            }

            return false;
        });
    }

    /**
     * The 0.5, 0.5 anchor centres the icon on the point; map must be set by init, and each marker
     * is appended to markers.
     */
    Marker addMarker(double latitude, double longitude) {
        GoogleMap googleMap = map;
        Marker marker;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.anchor((float) (0.5), (float) (0.5));
        markerOptions.snippet("");
        markerOptions.title("");
        markerOptions.icon(pinIcon);
        marker = googleMap.addMarker(markerOptions);
        markers.add(marker);

        return marker;
    }

    /**
     * Clears the dashboard's picker flag and marks the exit as user-driven before finishing.
     */
    public void onCancelClick(View v) {
        DashboardActivity.locationPickerActive = false;
        activity.leavingByUser = true;
        activity.finish();
    }

    public void init(SupportMapFragment mapView, ConversationScreenBinding binding, GoogleMap map, LocationAdapter adapter) {
        this.map = map;
        this.binding = binding;
        this.adapter = adapter;
    }

    public void showLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle));
        LatLng latLng = new LatLng(latitude, longitude);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

        updateAddress();

        // Resetting this before the first nearby load lets the loading indicator show.
        cameraMoving = false;
        loadNearbyLocations();

        // Each camera move resets the icon to the plain one, then switches to blue while following
        // the user's position.
        map.setOnCameraMoveListener((GoogleMap.OnCameraMoveListener) () -> {
            locationIcon.set(context.getResources().getDrawable(R.drawable.ic_current_location));
            if (followingLocation) {
                locationIcon.set(context.getResources().getDrawable(R.drawable.ic_current_location_blue));
            }
        });


        // When zoomed in, every settled camera gets a fresh geocode; otherwise the first idle ends
        // following, so later moves show the plain icon.
        map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) () -> {
            if (zoomedIn) {
                updateAddress();
            } else {
                if (followingLocation)
                    followingLocation = false;
            }
        });

        // highlight the tapped marker and scroll the list to its place
        map.setOnMarkerClickListener(marker -> {
            // Matches the tapped marker to places by exact latitude and longitude, paints the
            // match red and the rest with the default pin, and scrolls the list to the last match
            // (0 if none); returning true stops the map's default marker behaviour.
            if ((locations == null) || (locations.size() == 0)) {

            } else {
                int selectedPosition = 0;
                for (int idx = 0; idx < locations.size(); idx++) {
                    if ((marker.getPosition().latitude == locations.get(idx).getGeometry().getLocation().getLat())
                            && (marker.getPosition().longitude == locations.get(idx).getGeometry().getLocation().getLng())) {
                        selectedPosition = idx;
                        locations.get(idx).setSelected(true);
                        markers.get(idx).setIcon(pinRedIcon);
                    } else {
                        locations.get(idx).setSelected(false);
                        markers.get(idx).setIcon(pinIcon);
                    }
                }
                adapter.updateLocations(locations);
                binding.messageList.scrollToPosition(selectedPosition);
            }
            return true;
        });


        // A tapped row becomes the pick with the place's name and vicinity as its address parts,
        // and is posted at once if both coordinates are present.
        binding.messageList.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.messageList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedLatitude = locations.get(position).getGeometry().getLocation().getLat();
                selectedLongitude = locations.get(position).getGeometry().getLocation().getLng();
                locality = locations.get(position).getName();
                addressLine = locations.get(position).getVicinity();

                if (!(selectedLatitude == null) && !(selectedLongitude == null)) {
                    EventBus.getDefault().post(new LocationSelectedEvent(session, selectedLatitude, selectedLongitude, locality, addressLine));
                    activity.leavingByUser = true;
                    activity.finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // No Action Now
            }
        }));
    }

    public void onClearClick(View v) {
        clearVisibility.set(View.GONE);
        binding.messageInput.setText("");
    }

    /**
     * Posts the current pick; does nothing until a geocode or list tap has set both coordinates.
     */
    public void onSendClick(View v) {
        if ((selectedLatitude == null) || (selectedLongitude == null))
            return;
        EventBus.getDefault().post(new LocationSelectedEvent(session, selectedLatitude, selectedLongitude, locality, addressLine));
        activity.leavingByUser = true;
        activity.finish();
    }

    public void onLocateClick(View v) {
        // Compares drawable constant states to know which icon is shown: any icon other than the
        // blue one recentres on the user, while the blue one, already following, does nothing.
        if ((locationIcon.get().getConstantState() == context.getResources().getDrawable(R.drawable.ic_current_location).getConstantState()) || (locationIcon.get().getConstantState() != context.getResources().getDrawable(R.drawable.ic_current_location_blue).getConstantState())) {
            moveToCurrentLocation();
        }
    }

    public void onMapTouch(View v) {
        // Only loadNearbyLocations reads this flag.
        cameraMoving = true;
    }

    public void onSearchCancel(View v) {
        AppUtils.hideKeyboardFromView(context, binding.messageInput);
        searchVisibility.set(View.GONE);
    }

    /**
     * Shows the bar, focuses the input and asks for the soft keyboard before wiring the search
     * listeners.
     */
    public void onSearchClick(View v) {
        searchVisibility.set(View.VISIBLE);
        binding.messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.messageInput, InputMethodManager.SHOW_IMPLICIT);
        setupSearchListeners();
    }

    public void onSendSafeClick(View v) {
        // Same as onSendClick but also requires a network connection per AppUtils; without one the
        // tap does nothing.
        if (AppUtils.isNetworkConnected(context) && (selectedLatitude != null) && (selectedLongitude != null)) {
            EventBus.getDefault().post(new LocationSelectedEvent(session, selectedLatitude, selectedLongitude, locality, addressLine));
            activity.leavingByUser = true;
            activity.finish();
        }
    }

    public void onZoomClick(View v) {
        // Zooming in moves the weights 1 to 0.25 and 1 to 1.75 over 300 ms and shows the
        // thumbnail; it does not geocode at once, so the address appears after the next camera
        // idle. Zooming out reverses the weights and hides the address views.
        if (zoomInIcon.get().getConstantState() == context.getResources().getDrawable(R.drawable.ic_zoom_in).getConstantState()) {
            zoomInIcon.set(context.getResources().getDrawable(R.drawable.ic_zoom_out));
            zoomedIn = true;

            animateWeight(binding.mediaLayout, 1, 0.25f);
            animateWeight(binding.headerLayout, 1, 1.75f);

            binding.thumbnailImage.setVisibility(View.VISIBLE);

        } else {
            zoomInIcon.set(context.getResources().getDrawable(R.drawable.ic_zoom_in));
            zoomedIn = false;

            animateWeight(binding.mediaLayout, 0.25f, 1);
            animateWeight(binding.headerLayout, 1.75f, 1);

            binding.thumbnailImage.setVisibility(View.GONE);
            binding.replyLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }
    }
}
