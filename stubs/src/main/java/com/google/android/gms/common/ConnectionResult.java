/* Stand-in for Google Play services' connection result (no Play services app on this machine). */
package com.google.android.gms.common;

public class ConnectionResult {
}
