// Stand-in for Google Play services' "repairable" error (ad services are not rebuilt): see README.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException() {
    }
}
