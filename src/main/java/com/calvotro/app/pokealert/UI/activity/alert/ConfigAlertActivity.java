/*
 * Lets the user choose which Pokemon to be alerted about, up to a count of available alerts, and
 * earn more alerts by watching ads. Preferences are loaded once in onCreate and edited in memory
 * as boxes change. They are saved when the user leaves through the home arrow or back, while an ad
 * reward saves them at once. Reaching the cap opens a dialog offering a rewarded video, with an
 * interstitial as fallback when no video is loaded. Either ad's completion adds alerts and
 * requests a fresh ad of that kind.
 */
package com.calvotro.app.pokealert.UI.activity.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.calvotro.app.pokealert.AppTracker;
import com.calvotro.app.pokealert.BaseActivity;
import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.UI.ads.AdMobConfig;
import com.calvotro.app.pokealert.UI.ads.RewardedVideoAdListenerAdapter;
import com.calvotro.app.pokealert.UI.dialog.AppDialogFactory;
import com.calvotro.app.pokealert.UI.dialog.DialogListenerAdapter;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.PokemonManager;
import com.calvotro.app.pokealert.model.entity.AlertPreferences;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.List;

public class ConfigAlertActivity extends BaseActivity {

    /**
     * Request code for the caller to match in onActivityResult; leaving through saveDataAndFinish
     * returns RESULT_OK.
     */
    public static final int CONFIG_ALERTS_REQUEST = 101;

    private CheckablePokemonAdapter checkablePokemonAdapter;
    private AlertPreferences alertPreferences;

    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ConfigAlertActivity.class);
        activity.startActivityForResult(intent, CONFIG_ALERTS_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_alerts);
        // Preferences must be loaded before refreshTitle and setupRecycler, which both read them.
        // setupInterstitialAd must run before loadInterstitialAdv, which sets the listener on that
        // instance.
        alertPreferences = PokeAlertManager.create().getAlertPreferences();
        setupToolbar();
        setupInterstitialAd();
        refreshTitle();
        setupRecycler();
        setupBannerAds();
        loadInterstitialAdv();
        loadRewardedVideoAdv();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_left_white_24dp);
        // Tints the back arrow white before it becomes the up indicator.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setToolbarTitle(getString(R.string.STR_ALERTS));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alert_config, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow saves and finishes the same way the back button does.
                saveDataAndFinish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        saveDataAndFinish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The rewarded video instance is shared, so it lets go of this screen and its listener.
        rewardedVideoAd.destroy();
        super.onDestroy();
    }

    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_adv));
    }

    private void setupRecycler() {
        setupAdapter();
        RecyclerView recyclerViewPokemonAlerts = (RecyclerView) findViewById(R.id.recycler_pokemon_alers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewPokemonAlerts.setLayoutManager(layoutManager);
        recyclerViewPokemonAlerts.setAdapter(checkablePokemonAdapter);
    }

    private void setupAdapter() {
        List<Pokemon> pokemonItems = PokemonManager.create().getAll();
        checkablePokemonAdapter = new CheckablePokemonAdapter(pokemonItems, new CheckablePokemonListener() {
            @Override
            public void onItemEnabled(Pokemon pokemon) {
                // Example with 3 available alerts: enabling a third Pokemon adds it and shows the
                // dialog because the count reaches 3. Enabling a fourth finds 3 already selected,
                // adds nothing and shows the dialog again.
                if (alertPreferences.getPokemons().size() == alertPreferences.getAvailableAlerts()) {
                    showGetMoreAlertsDialog();
                } else {
                    alertPreferences.getPokemons().add(pokemon);
                    if (alertPreferences.getPokemons().size() == alertPreferences.getAvailableAlerts()) {
                        showGetMoreAlertsDialog();
                    }
                }

                refreshTitle();
                // The rebind resets every box to the set, so a box checked when nothing was added
                // goes back to unchecked.
                checkablePokemonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemDisabled(Pokemon pokemon) {
                alertPreferences.getPokemons().remove(pokemon);
                refreshTitle();
                checkablePokemonAdapter.notifyDataSetChanged();
            }
        });

        // Passes the preferences' own set, so the adapter shows the adds and removes made by the
        // listener above.
        checkablePokemonAdapter.setCheckedItems(alertPreferences.getPokemons());
    }

    private void onReward() {
        // Saves right away rather than waiting for saveDataAndFinish, then updates the "n of m"
        // title with the larger count.
        alertPreferences.addAvailableAlerts(AdMobConfig.AWARD_NEW_ALERTS);
        PokeAlertManager.create().setAlertPreferences(alertPreferences);
        refreshTitle();
    }

    private void saveDataAndFinish() {
        PokeAlertManager.create().setAlertPreferences(alertPreferences);
        AppTracker.getInstance().trackConfigureAlerts(alertPreferences);
        setResult(RESULT_OK);
        finish();
    }

    private void refreshTitle() {
        // Fills the format string with the selected count followed by the available count, for
        // example 2 and 5.
        String title = String.format(getString(R.string.STR_N_OF_M_POKEMON_SELECTED_ALERTS), alertPreferences.getPokemons().size(), alertPreferences.getAvailableAlerts());
        TextView tvPokemonAlertsTitle = (TextView) findViewById(R.id.tv_pokemon_alers_title);
        tvPokemonAlertsTitle.setText(title);
    }

    private void showGetMoreAlertsDialog() {
        AppDialogFactory.create()
                .getShowAdvDialog(ConfigAlertActivity.this, new DialogListenerAdapter() {
                    @Override
                    public void positiveAction() {
                        super.positiveAction();
                        // Confirming the dialog tries the rewarded video first;
                        // showRewardedVideoAdv handles the case where none is loaded.
                        showRewardedVideoAdv();
                    }
                })
                .show(getSupportFragmentManager(), "MORE_ALERTS_DIALOG");
    }

    private void setupBannerAds() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
    }

    private void loadInterstitialAdv() {
        Bundle extras = new Bundle();
        // Requests the ad with the mute_audio network extra set for the AdMob adapter; the
        // rewarded video request below does the same.
        extras.putBoolean("mute_audio", true);
        AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the interstitial counts as earning the reward. A new interstitial is
                // then requested, since a shown interstitial must be loaded again before it can
                // show again.
                onReward();
                loadInterstitialAdv();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AppTracker.getInstance().trackShowIntersticialAdvWithReward();
            }

        });
        interstitialAd.loadAd(builder.build());
    }

    private void loadRewardedVideoAdv() {
        // Fetches the shared rewarded video instance and replaces its listener on every call, so
        // only the latest listener receives events.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListenerAdapter() {
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                super.onRewardedVideoAdFailedToLoad(errorCode);
                // When no video can be loaded, an interstitial is prepared so that the fallback in
                // showInterstitialAdv has something to show.
                loadInterstitialAdv();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                super.onRewarded(rewardItem);
                onReward();
                // Loads the next video after granting the reward so that a later dialog can find
                // one ready.
                loadRewardedVideoAdv();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                super.onRewardedVideoAdOpened();
                AppTracker.getInstance().trackShowRewardedVideoAdv();
            }
        });

        Bundle extras = new Bundle();
        extras.putBoolean("mute_audio", true);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        rewardedVideoAd.loadAd(getString(R.string.admob_interstitial_video), adRequest);
    }

    private void showInterstitialAdv() {
        // With no interstitial loaded either, the user gets a dialog saying no ad is available and
        // no alerts are added.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            AppDialogFactory.create()
                    .getNoVideoAdsAvailableDialog(getApplicationContext())
                    .show(getSupportFragmentManager(), "NO_ADV_DIALOG");
        }
    }

    private void showRewardedVideoAdv() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            // Starts a fresh video load for next time and falls back to the interstitial now.
            loadRewardedVideoAdv();
            showInterstitialAdv();
        }
    }
}
