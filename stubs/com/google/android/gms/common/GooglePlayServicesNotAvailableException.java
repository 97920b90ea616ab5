// Stand-in for Google Play services' "not available" error (ad services are not rebuilt): see README.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException() {
    }
}
