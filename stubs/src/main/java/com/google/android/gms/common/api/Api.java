/* Stand-in for Google Play services' API key: only names what a client is built for. */
package com.google.android.gms.common.api;

public class Api {
}
