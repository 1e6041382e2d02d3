/*
 * Fragment that shows the user's alert preferences as a horizontal list. When its view is created,
 * it reads the preferred pokemon from PokeAlertManager, copies them into a list and hands that
 * list to AlertPreferencesAdapter. Tapping a pokemon asks the host MapActivity to highlight it.
 * The list is a snapshot taken when the view is created, and nothing here refreshes it afterwards.
 */
package com.calvotro.app.pokealert.UI.activity.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.model.PokeAlertManager;
import com.calvotro.app.pokealert.model.entity.Pokemon;

import java.util.ArrayList;
import java.util.Set;

public class FragmentAlertPreferences extends Fragment {

    /**
     * Creates the fragment with no arguments; all of its data is read later, when the view is
     * created.
     */
    public static FragmentAlertPreferences newInstance() {
        return new FragmentAlertPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler is set up here rather than in onCreateView because it looks up its
        // RecyclerView in the inflated view.
        setupRecycler(view);
    }

    private void setupRecycler(View rootView) {
        Set<Pokemon> preferredPokemon = PokeAlertManager.create().getAlertPreferences().getPokemons();
        // The set is copied into a new ArrayList because the adapter needs indexed access and
        // sorts the list in place; the copy leaves the manager's set untouched.
        AlertPreferencesAdapter adapter = new AlertPreferencesAdapter(getActivity(), new ArrayList<>(preferredPokemon),
                new AlertPreferencesAdapter.IAlertPreferenceListener() {
                    @Override
                    public void onPokemonClicked(Pokemon pokemon) {
                        // The cast requires the fragment to be hosted by MapActivity; any other
                        // host throws ClassCastException on the first tap.
                        MapActivity mapActivity = (MapActivity) getActivity();
                        mapActivity.highlightPokemon(pokemon);
                    }
                });
        RecyclerView recyclerAlertPreferences = (RecyclerView) rootView.findViewById(R.id.recycler_alert_preferences);
        // The strip scrolls sideways and is not reversed, so the placeholder appears at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerAlertPreferences.setLayoutManager(layoutManager);
        recyclerAlertPreferences.setAdapter(adapter);
    }
}
