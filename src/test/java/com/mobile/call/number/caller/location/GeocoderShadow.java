package com.mobile.call.number.caller.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoding service: Robolectric's own Geocoder shadow does not answer the blocking
 * getFromLocationName at SDK 35. It knows the places in PLACES.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static final Object[][] PLACES = {{"Mumbai", 19.0760, 72.8777}, {"Chicago", 41.8781, -87.6298}};
    /** When set, the service answers as one that cannot be reached. */
    public static boolean unavailable;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        if (unavailable) {
            throw new IOException("Service not Available");
        }
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (place[0].equals(name)) {
                Address address = new Address(Locale.ENGLISH);
                address.setFeatureName(name);
                address.setLatitude((Double) place[1]);
                address.setLongitude((Double) place[2]);
                found.add(address);
            }
        }
        return found;
    }
}
