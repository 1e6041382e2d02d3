/*
 * Tests the screen that picks which of 151 entries raise alerts, against a selection limit. Each
 * test builds a fresh ConfigAlertActivity. row reads a checkbox by binding a new holder at
 * position id minus one, so rows off screen can be checked too. tick and press click a row or a
 * MORE_ALERTS_DIALOG button, then drain the main looper so the click's effects show.
 */
package com.calvotro.app.pokealert.UI.activity.alert;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.TestSupport;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.Pokedex;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.calvotro.app.pokealert.TestSupport.dialogTitle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigAlertActivityTest {

    private static final String MORE = "MORE_ALERTS_DIALOG";
    private ConfigAlertActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.stubServer();
    }

    @After
    public void tearDown() {
        // The ad fill flag is set through a static call, so it is reset to keep one test's fill
        // from reaching the next.
        MobileAds.setAdsFill(false);
    }

    @Test
    public void listsDefaultsAndStoresPicksOnBack() {
        start();
        assertEquals(151, recycler().getAdapter().getItemCount());
        assertTrue(row(4).isChecked() && row(66).isChecked() && row(58).isChecked());
        assertFalse(row(25).isChecked());
        // Three default picks against a limit of five give the 3 of 5 title.
        assertEquals(title(3, 5), title());

        // Id 25 makes four of five; the picks are stored, and RESULT_OK set, on back press.
        tick(25);
        activity.onBackPressed();
        assertTrue(PokeAlertManager.create().getAlertPreferences().getPokemons().contains(Pokedex.Pikachu));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void limitShowsDialogAndNoAdsDialogWithoutFill() {
        start();
        tick(1);
        assertNull(dialogTitle(activity, MORE));
        // Id 1 made four of five with no dialog. Id 7 reaches five of five, and that alone opens
        // the dialog, as the later 5 of 5 title shows.
        tick(7);
        assertNotNull(dialogTitle(activity, MORE));
        press(R.id.btn_fragment_dialog_negative);
        assertNull(dialogTitle(activity, MORE));

        // Past the limit, a tick is refused and reopens the dialog.
        tick(25);
        assertNotNull(dialogTitle(activity, MORE));
        assertFalse(row(25).isChecked());
        assertEquals(title(5, 5), title());

        press(R.id.btn_fragment_dialog_positive);
        // Without ad fill, the positive button leads to the no-video dialog instead of a higher
        // limit.
        assertEquals(activity.getString(R.string.STR_ERROR_NO_ADV_VIDEO_AVAILABLE), dialogTitle(activity, "NO_ADV_DIALOG"));
    }

    @Test
    public void watchedVideoRaisesAndStoresLimit() {
        MobileAds.setAdsFill(true);
        start();
        tick(1);
        tick(7);
        press(R.id.btn_fragment_dialog_positive);
        // With fill, the watched video lifts the limit from five to eight and stores it, while the
        // five picks stay.
        assertEquals(title(5, 8), title());
        assertEquals(8, PokeAlertManager.create().getAlertPreferences().getAvailableAlerts());
    }

    private void start() {
        activity = Robolectric.buildActivity(ConfigAlertActivity.class).setup().get();
    }

    private RecyclerView recycler() {
        return (RecyclerView) activity.findViewById(R.id.recycler_pokemon_alers);
    }

    /** A freshly bound row's checkbox for the Pokemon with this id. */
    private CheckBox row(int pokemonId) {
        RecyclerView.Adapter adapter = recycler().getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler(), 0);
        // Position is id minus one: id 1 sits at 0, and Pikachu's id 25 sits at 24.
        adapter.bindViewHolder(holder, pokemonId - 1);
        return (CheckBox) holder.itemView.findViewById(R.id.checkbox_pokemon);
    }

    private void tick(int pokemonId) {
        row(pokemonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void press(int button) {
        activity.getSupportFragmentManager().findFragmentByTag(MORE).getView().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String title(int count, int limit) {
        return activity.getString(R.string.STR_N_OF_M_POKEMON_SELECTED_ALERTS, count, limit);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_pokemon_alers_title)).getText().toString();
    }
}
