/*
 * Sets up the app when the process starts. It keeps a static instance, starts Crashlytics, Answers
 * and mobile ads, creates the shared AppCache, and broadcasts the app-launched action.
 */
package com.calvotro.app.pokealert;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class PokeAlertApplication extends Application {

	public static final String ACTION_APP_LAUNCHED = "com.calvotro.app.pokealert.action.APP_LAUNCHED";
	private static PokeAlertApplication instance;

	public synchronized static PokeAlertApplication getInstance() {
		return instance;
	}

	private AppCache baseCache;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate loads classes that may live in
		// secondary dex files.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs.
		instance = this;
		// Tools start first, so Answers is ready before anything tracks events.
		initTools();
		initCache();
		initPokeAlertService();
	}

	public AppCache getBaseCache() {
		return baseCache;
	}

	private void initCache() {
		baseCache = new AppCache(this);
	}

	private void initTools() {
		Fabric.with(this, new Crashlytics(), new Answers());
		MobileAds.initialize(this);
	}

	private void initPokeAlertService() {
		Intent pokeAlertServiceIntent = new Intent(ACTION_APP_LAUNCHED);
		// Any receiver registered for ACTION_APP_LAUNCHED receives this broadcast on each process
		// start.
		sendBroadcast(pokeAlertServiceIntent);
	}
}
