/*
 * Holds one permission name in the style of Android's generated Manifest class.
 */
package com.calvotro.app.pokealert;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.truiton.mapfragment.permission.MAPS_RECEIVE";
	}
}
