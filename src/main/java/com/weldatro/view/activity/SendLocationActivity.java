/*
 * Map screen that finds the device location for the conversation passed as a JSON extra.
 * setupViews builds the presenter, a GoogleApiClient, a high-accuracy location request and the
 * map; onMapReady hands the map to the presenter and asks for location permission. Once permission
 * is granted, startLocationUpdates shows the last known fix and checks the location settings; if
 * they are usable, updateLocation uses the GoogleApiClient, connecting first if needed, and
 * onConnected re-enters it. Each fix goes to the presenter through showLocation. The pause and
 * resume hooks share the static MyApplication.isConnected flag to decide when to show the passcode
 * screen.
 */
package com.weldatro.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ConversationScreenBinding;
import app.ui.adapter.LocationAdapter;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.LocationPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Conversation;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PlaceResult;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.PermissionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SendLocationActivity extends AppCompatActivity
		implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

	/**
	 * The same list instance is given to the adapter, and through init to the presenter.
	 */
	private List<PlaceResult> messages = new ArrayList<>();
	private ConversationScreenBinding binding;
	private LocationAdapter adapter;
	/**
	 * Null until the first fix, then they hold the last coordinates shown.
	 */
	private Double latitude, longitude;
	private LocationRequest locationRequest;
	private FusedLocationProviderClient fusedLocationClient;
	private PermissionHelper permissionHelper;

	/**
	 * Set on back so that onPause does not raise the shared passcode flag.
	 */
	public boolean leavingByUser = false;
	private GoogleApiClient googleApiClient;
	private GoogleMap googleMap;
	private SupportMapFragment mapFragment;
	/**
	 * Stays an empty Conversation when the intent has no extras.
	 */
	private Conversation conversation = new Conversation();


	@SuppressLint("MissingPermission")
	private void startLocationUpdates() {
		// A null last location is ignored. Otherwise the my-location layer is enabled, the
		// location button and map toolbar are hidden, and the coordinates go to the presenter.
		fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
			@Override
			public void onSuccess(Location location) {
				if (location != null) {
					try {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						googleMap.setMyLocationEnabled(true);
						googleMap.getUiSettings().setMyLocationButtonEnabled(false);
						googleMap.getUiSettings().setMapToolbarEnabled(false);
						binding.getViewModel().showLocation(latitude, longitude);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		LocationSettingsRequest.Builder builder =
				new LocationSettingsRequest.Builder();
		// The settings check uses the same high-accuracy request that updateLocation uses.
		builder.addLocationRequest(locationRequest);

		LocationServices.getSettingsClient(this).checkLocationSettings(builder.build()).addOnCompleteListener(this, new OnCompleteListener<LocationSettingsResponse>() {
			@Override
			public void onComplete(Task<LocationSettingsResponse> task) {
				try {
					// getResult throws ApiException when the current settings cannot meet the
					// request, which leads to the switch below.
					LocationSettingsResponse response = task.getResult(ApiException.class);
					if (response.getLocationSettingsStates().isLocationUsable()) {
						updateLocation();
					}
				} catch (ApiException exception) {
					// Only RESOLUTION_REQUIRED is handled, with request code 8; every other status
					// code is ignored.
					switch (exception.getStatusCode()) {
						case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
							// ask the user to change the location settings; failures are ignored
							try {
								((ResolvableApiException) exception).startResolutionForResult(SendLocationActivity.this, 8);
							} catch (IntentSender.SendIntentException e) {
							} catch (ClassCastException e) {
							}
							break;
					}
				}
			}
		});
	}

	@SuppressLint("MissingPermission")
	private void updateLocation() {
		// When not connected, this only starts connecting; onConnected calls back into this method
		// once it connects.
		if (!googleApiClient.isConnected()) {
			googleApiClient.connect();
		} else {
			// Uses the GoogleApiClient-based FusedLocationApi rather than fusedLocationClient.
			Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			if (location == null) {
				// One-shot: the listener removes itself on the first update, so only one fix is
				// shown.
				LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, new LocationListener() {
					@Override
					public void onLocationChanged(Location update) {
						LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
						showDeviceLocation(update);
					}
				});
			} else {
				// A known location is shown after a 200 ms delay on the main thread.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showDeviceLocation(location);
					}
				}, 200);
			}
		}
	}

	@SuppressLint("MissingPermission")
	private void showDeviceLocation(Location location) {
		try {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setMyLocationButtonEnabled(false);
			binding.getViewModel().showLocation(latitude, longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String convObj = bundle.getString("conversation");
			// The Conversation is parsed from the "conversation" JSON extra with Gson.
			conversation = new Gson().fromJson(convObj, new TypeToken<Conversation>() {
			}.getType());
		}
		// The presenter must exist before the map is ready, because onMapReady calls
		// getViewModel().init.
		binding.setViewModel(new LocationPresenter(this, conversation));
		binding.executePendingBindings();

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		// This activity serves as both connection callbacks; onConnected calls updateLocation
		// again.
		builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
		builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
		builder.addApi((Api) LocationServices.API);

		googleApiClient = builder.build();
		// Asks for updates every 1000 ms, and accepts them as often as every 500 ms.
		LocationRequest mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setFastestInterval(500L);
		mLocationRequest.setInterval(1000L);
		locationRequest = mLocationRequest;

		permissionHelper = new PermissionHelper(this);
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// The map loads asynchronously; onMapReady runs later with the GoogleMap.
		mapFragment.getMapAsync(this);

		binding.messageList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LocationAdapter(this, messages);
		binding.messageList.setAdapter(adapter);

	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		binding.getViewModel().init(mapFragment, binding, googleMap, adapter);
		// Fine and coarse location are requested together; denial leaves the map without the
		// device location.
		permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
				new PermissionHelper.PermissionCallback() {
					@Override
					public void onGranted() {
						startLocationUpdates();
					}

					@Override
					public void onDenied() {
					}
				});
	}

	@Override
	public void onConnected(Bundle bundle) {
		updateLocation();
	}

	@Override
	public void onBackPressed() {
		PassCodeFragment fragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
		// While a fragment tagged pass_code is attached, back does nothing.
		if (fragment == null) {
			super.onBackPressed();
			leavingByUser = true;
			DashboardActivity.forwardPending = false;
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding =
				DataBindingUtil.setContentView(this, R.layout.activity_send_location);
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disconnects only when a connection exists; a client that never connected is left alone.
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause other than the user leaving raises the flag that the next onResume reads.
		if (!leavingByUser)
			MyApplication.isConnected = true;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Starts location updates only when a requested permission was granted.
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_GRANTED) {
				startLocationUpdates();
				break;
			}
		}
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
				AppUtils.showPasscodeIfNeeded(settings, this, getSupportFragmentManager(), R.id.rootViewLocationSend);
			}
		}
		// Cleared on every resume, so one pause triggers at most one passcode prompt.
		MyApplication.isConnected = false;


	}
}
