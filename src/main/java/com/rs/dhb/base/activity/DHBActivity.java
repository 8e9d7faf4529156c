/*
 * Each of the three request methods passes its permissions to requestPermission. That method
 * answers at once when one of them is already held; otherwise it asks the system and parks the
 * callback until onRequestPermissionsResult hands it back under code 7001. mContext is set in
 * onCreate, so it is null before then.
 */
package com.rs.dhb.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Base of the app's screens: asks for the runtime permissions the screens need. */
public class DHBActivity extends AppCompatActivity {
	/** The answer to a permission request. */
	public interface PermissionCallback {
		void onResult(boolean granted);
	}

	private static final int PERMISSION_REQUEST = 7001;
	protected Context mContext;
	private PermissionCallback pendingPermission;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	public void requestCameraPermission(PermissionCallback callback) {
		requestPermission(callback, Manifest.permission.CAMERA);
	}

	public void requestLocationPermission(PermissionCallback callback) {
		requestPermission(callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public void requestStoragePermission(PermissionCallback callback) {
		requestPermission(callback, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * Answers true as soon as any one permission is held. For location, coarse alone is enough,
	 * and fine is then not asked for.
	 */
	private void requestPermission(PermissionCallback callback, String... permissions) {
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED) {
				callback.onResult(true);
				return;
			}
		}
		// Only one callback waits at a time; a request made before the answer arrives replaces it.
		pendingPermission = callback;
		ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Other request codes, and answers with no waiting callback, go only to the superclass.
		if (requestCode == PERMISSION_REQUEST && pendingPermission != null) {
			boolean granted = false;
			// Granted when any single result is granted. For example, fine denied and coarse
			// granted gives true, and an empty grantResults gives false.
			for (int r : grantResults) {
				granted |= r == PackageManager.PERMISSION_GRANTED;
			}
			PermissionCallback callback = pendingPermission;
			// Cleared before the call, so a callback that starts a new request from onResult keeps
			// its own pending callback.
			pendingPermission = null;
			callback.onResult(granted);
		}
	}
}
