/*
 * Base for activities that share a toolbar with tinted system bars, a progress dialog and location
 * tracking. onCreate builds a distance converter and a location listener. onStart registers that
 * listener with the shared LocationManager and resumes updates if location permission is granted.
 * onStop unregisters it and pauses updates. The first fix calls onStartAndGetCurrentCoordinates,
 * which subclasses may override. Later fixes only refresh currentCoordinates. A fetch failure
 * pauses updates and shows a retry dialog, and its positive button resumes them.
 */
package com.calvotro.app.pokealert;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvotro.app.pokealert.UI.dialog.AppDialogFactory;
import com.calvotro.app.pokealert.UI.dialog.DialogListenerAdapter;
import com.calvotro.app.pokealert.model.LocationManager;
import com.calvotro.app.pokealert.model.distance.AbstractLatLonToDistanceConverter;
import com.calvotro.app.pokealert.model.distance.LatLongToDistanceConverterFactory;
import com.calvotro.app.pokealert.util.PermissionChecker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends AppCompatActivity {

	protected Toolbar toolbar;
	/**
	 * Null until the first location arrives.
	 */
	protected LatLng currentCoordinates;
	/**
	 * Built in onCreate for coordinates (0, 0). It gets the real position only when
	 * onStartAndGetCurrentCoordinates runs, so before the first fix it measures from (0, 0).
	 */
	protected AbstractLatLonToDistanceConverter latLonToDistanceConverter;
	protected ProgressDialog progressDialog;

	/**
	 * Set on the first fix and never cleared, so the first-fix callback runs once per activity
	 * instance, even across stop and start.
	 */
	private boolean isCurrentLocationKnown;
	private LocationManager.LocationListener locationListener;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Init location-distance converter
		latLonToDistanceConverter = LatLongToDistanceConverterFactory.create(this)
				.getConverter(0, 0);

		// Init Location Tracker; it is registered while the activity is started, so a stopped one
		// shows no dialog.
		locationListener = new LocationManager.LocationListener() {
			@Override
			public void onLocationChanged(Location currentLocation) {
				currentCoordinates = new LatLng(
						currentLocation.getLatitude(),
						currentLocation.getLongitude());

				// The callback runs before the flag is set, so inside it this is still treated as
				// the first fix.
				if (!isCurrentLocationKnown) {
					// First time, notify activity
					onStartAndGetCurrentCoordinates(currentCoordinates);
				}
				isCurrentLocationKnown = true;
			}

			@Override
			public void onLocationFetchFailed(@Nullable ConnectionResult connectionResult) {
				// Show error dialog
				showLocationErrorDialog();
			}
		};
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The listener is registered even without permission, but updates are resumed here only
		// when the permission is held.
		LocationManager.getInstance(this).register(locationListener);

		if (PermissionChecker.hasAccessLocationPermission(this)) {
			LocationManager.getInstance(this).onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LocationManager.getInstance(this).unregister(locationListener);
		LocationManager.getInstance(this).onPause();
	}

	protected void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Requires the layout to contain R.id.toolbar; otherwise no action bar is set and this
		// call fails.
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// A translucent status bar lets the tint drawable below show behind it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);

		// Tint the status and navigation bars with the gradient drawable
		tintManager.setStatusBarTintDrawable(
				ContextCompat.getDrawable(this, R.drawable.background_gradient));
		tintManager.setNavigationBarTintDrawable(
				ContextCompat.getDrawable(this, R.drawable.background_gradient));
	}

	protected void setToolbarTitle(String title) {
		// Requires setupToolbar to have run first, because toolbar is null until then.
		TextView tvToolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		tvToolbarTitle.setText(title);
	}

	public void showProgressDialog() {
		// Skipped while the activity is finishing, because showing a dialog on a closing window
		// can fail.
		if (!isFinishing()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}

			// The layout is set after show(), because the dialog puts in its own content when
			// first shown and would replace a view set earlier.
			progressDialog.show();
			progressDialog.setContentView(R.layout.dialog_progress);
			progressDialog.setCancelable(false);
		}
	}

	public void showProgressDialog(String message) {
		if (!isFinishing()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}

			progressDialog.show();
			progressDialog.setContentView(R.layout.dialog_progress);

			// R.layout.dialog_progress must contain R.id.progress_message, or this lookup returns
			// null.
			TextView tvText = (TextView) progressDialog.getWindow().findViewById(R.id.progress_message);
			tvText.setText(message);
			progressDialog.setCancelable(false);
		}
	}

	public void hideProgressDialog() {
		// Clearing the field makes the next show build a new dialog instead of reusing a dismissed
		// one.
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Called the first time a location is obtained.
	 *
	 * @param currentCoordinates the first known coordinates.
	 */
	public void onStartAndGetCurrentCoordinates(LatLng currentCoordinates) {
		// Subclasses that override this must call super, or the distance converter keeps measuring
		// from (0, 0).
		this.currentCoordinates = currentCoordinates;
		latLonToDistanceConverter.setCurrentCoordinates(currentCoordinates.latitude, currentCoordinates.longitude);
	}

	protected void showLocationErrorDialog() {
		// Pause location updates while the dialog is shown.
		LocationManager.getInstance(this).onPause();

		// Listen to the positive button, so we can reconnect when the user tries again.
		DialogListenerAdapter listener = new DialogListenerAdapter() {
			@Override
			public void positiveAction() {
				super.positiveAction();
				// If the retried fetch fails again, the listener shows this dialog once more.
				LocationManager.getInstance(getApplicationContext()).onResume();
			}
		};

		// Build and show the dialog
		AppDialogFactory
				.create()
				.getCantGetLocationDialog(getApplicationContext(), listener)
				.show(getSupportFragmentManager(), "ERROR_DIALOG");
	}
}
