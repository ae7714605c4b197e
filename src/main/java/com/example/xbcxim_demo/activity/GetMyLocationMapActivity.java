/*
 * Finds the device's most recent known position once, when the screen is created, and shows it as
 * an address or as coordinates. The position is returned to the caller when the send view is
 * tapped. Without a position the send view stays disabled and nothing is returned.
 */
package com.example.xbcxim_demo.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garbenor.core.BaseActivity;
import com.garbenor.library.R;

import java.io.IOException;
import java.util.List;

/**
 * The device's position (the newest last known location of its LocationManager's enabled
 * providers) with an address line from the Geocoder, or the coordinates when it has none; sending
 * answers RESULT_OK with "lng", "lat" (double) and "location". No map is drawn.
 */
public class GetMyLocationMapActivity extends BaseActivity {

    private Location mLocation;
    private String mAddress;

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mActivityLayoutId = R.layout.get_my_location;
        attribute.mTitleText = getString(R.string.chat_location_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are asked, and no new fix is requested, so the position can
            // be old or missing.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time stamp: with gps at time 1000 and network at
                // time 2000, the network fix wins.
                if (location != null && (mLocation == null || location.getTime() > mLocation.getTime())) {
                    mLocation = location;
                }
            }
        } catch (SecurityException e) {
            // location not permitted: no position
        }
        View send = findViewById(R.id.location_send);
        TextView text = (TextView) findViewById(R.id.location_text);
        if (mLocation == null) {
            text.setText(R.string.chat_location_unknown);
            send.setEnabled(false);
            // Returning here means the click handler below is only set when mLocation is not null,
            // so it can read it without a check.
            return;
        }
        mAddress = addressLine(mLocation);
        text.setText(mAddress);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates go out as doubles and the text as shown on screen.
                setResult(RESULT_OK, new Intent().putExtra("lng", mLocation.getLongitude())
                        .putExtra("lat", mLocation.getLatitude()).putExtra("location", mAddress));
                finish();
            }
        });
    }

    private String addressLine(Location location) {
        try {
            // Asks for a single result; an empty list or a missing first line falls through to the
            // coordinates.
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no address service: the coordinates stand for the place
        }
        // The format string receives longitude first and latitude second.
        return getString(R.string.chat_location_coordinates, location.getLongitude(), location.getLatitude());
    }
}
