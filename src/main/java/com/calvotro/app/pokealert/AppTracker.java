/*
 * Sends analytics events to Fabric Answers for screenshot and deep-link shares, invites, opened
 * deep links, alert setup and ad views. A single instance is created lazily on first getInstance.
 * Each method builds an event and logs it through Answers.getInstance(). This relies on
 * PokeAlertApplication having started Answers via Fabric.with.
 */
package com.calvotro.app.pokealert;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.calvotro.app.pokealert.deepLink.DeepLink;
import com.calvotro.app.pokealert.deepLink.DeepLinkReferral;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.calvotro.app.pokealert.social.SocialMedia;

public class AppTracker {

	private static AppTracker instance;

	/**
	 * The first call creates the instance, and later calls return that same one.
	 */
	public static AppTracker getInstance() {
		if (instance == null) {
			instance = new AppTracker();
		}
		return instance;
	}

	private AppTracker() {
	}

	public void trackShareScreenshot(SocialMedia socialMedia) {
		Answers.getInstance().logShare(new ShareEvent()
				.putMethod(socialMedia.getName())
				.putContentType("Screenshot")
		);
	}

	public void trackShareDeepLink(DeepLinkReferral deepLinkReferral, NearbyPokemon nearbyPokemon) {
		// The share method is the referral's name, and the Pokemon attribute needs nearbyPokemon
		// to hold a non-null Pokemon.
		Answers.getInstance().logShare(new ShareEvent()
				.putMethod(deepLinkReferral.getName())
				.putContentType("DeepLink")
				.putCustomAttribute("Pokemon", nearbyPokemon.getPokemon().getName())
		);
	}

	public void trackInviteFriends(SocialMedia socialMedia) {
		Answers.getInstance().logInvite(new InviteEvent()
				.putMethod(socialMedia.getName())
		);
	}

	public void trackOpenDeepLink(DeepLink deepLink) {
		// The content name is the full deep-link URL, and the referral name goes in as a custom
		// attribute.
		Answers.getInstance().logContentView(
				new ContentViewEvent()
						.putContentName(deepLink.getUrl())
						.putContentType("Open DeepLink")
						.putCustomAttribute("Referral", deepLink.getDeepLinkReferral().getName())
		);
	}

	public void trackConfigureAlerts(AlertPreferences alertPreferences) {
		// One event is logged per selected Pokemon, so three chosen Pokemon give three events and
		// an empty set logs nothing.
		for (Pokemon pokemon : alertPreferences.getPokemons()) {
			Answers.getInstance().logContentView(
					new ContentViewEvent()
							.putContentType("Configure Alert")
							.putCustomAttribute("Pokemon", pokemon.getName())
			);
		}
	}

	public void trackShowIntersticialAdvWithReward() {
		Answers.getInstance().logContentView(
				new ContentViewEvent()
						.putContentType("Intersticial Video")
		);
	}

	public void trackShowRewardedVideoAdv() {
		Answers.getInstance().logContentView(
				new ContentViewEvent()
						.putContentType("Rewarded Video")
		);
	}

}
