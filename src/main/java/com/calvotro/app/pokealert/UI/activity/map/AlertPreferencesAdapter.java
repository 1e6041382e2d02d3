/*
 * Feeds the horizontal strip of pokemon the user has set alerts for, with a fixed placeholder card
 * in front. Position 0 is always the placeholder, and item positions are shifted by one into the
 * list, which is sorted by pokemon id when the adapter is built. Tapping the placeholder opens the
 * alert configuration screen for a result from the host activity, and tapping a pokemon is passed
 * to the listener supplied by the caller.
 */
package com.calvotro.app.pokealert.UI.activity.map;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.UI.activity.alert.ConfigAlertActivity;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlertPreferencesAdapter extends RecyclerView.Adapter<AlertPreferencesAdapter.AlertPreferenceItemViewHolder> {

    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * This is the caller's list itself, not a copy, and the constructor sorts it in place.
     */
    private List<Pokemon> pokemonItems;
    private Activity activity;
    private IAlertPreferenceListener alertPreferenceListener;

    public AlertPreferencesAdapter(Activity activity, List<Pokemon> items, IAlertPreferenceListener alertPreferenceListener) {
        this.activity = activity;
        this.pokemonItems = items;
        this.alertPreferenceListener = alertPreferenceListener;
        // Sort the items to keep the same order
        Collections.sort(items, new Comparator<Pokemon>() {
            @Override
            public int compare(Pokemon lhs, Pokemon rhs) {
                return lhs.getPokemonId() > rhs.getPokemonId() ? 1 : -1;
            }
        });
    }

    @Override
    public AlertPreferenceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        // getItemViewType decides the layout: the placeholder card for position 0 and the pokemon
        // card for every other position.
        if (viewType == TYPE_PLACEHOLDER) {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_alert_prefence_placeholder, parent, false);
        } else {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_alert_prefence, parent, false);
        }

        return new AlertPreferenceItemViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_PLACEHOLDER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(AlertPreferenceItemViewHolder holder, int position) {
        if (position > 0) {
            // The list index is position minus one because of the placeholder; with three pokemon,
            // position 3 binds index 2.
            final Pokemon pokemon = pokemonItems.get(position - 1);
            Picasso.with(holder.itemView.getContext())
                    .load(pokemon.getImageUrl())
                    .fit()
                    .into(holder.image);
            // Listeners are set again on every bind because holders are recycled, and each one
            // captures the pokemon of the current bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertPreferenceListener.onPokemonClicked(pokemon);
                }
            });
        } else {
            // Set the click listener for the placeholder
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started for a result from the stored activity, so that activity receives the
                    // outcome.
                    ConfigAlertActivity.startForResult(activity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Add one for the placeholder
        return pokemonItems.size() + 1;
    }

    /**
     * View holder implementation for the alert preference items
     */
    protected static class AlertPreferenceItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public AlertPreferenceItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_pokemon);
        }
    }

    /**
     * Implemented by the caller to react when a pokemon card, not the placeholder, is tapped.
     */
    protected interface IAlertPreferenceListener {
        void onPokemonClicked(Pokemon pokemon);
    }
}
