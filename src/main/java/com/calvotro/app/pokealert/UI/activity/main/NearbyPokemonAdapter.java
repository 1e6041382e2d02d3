/*
 * Backs the nearby-pokemon grid. The adapter keeps its own list, filled by setPokemonItems, and
 * the view holder caches each card's views. When a row is bound, a distance is formatted by the
 * shared converter from the pokemon's latitude and longitude, the name and id are filled in, and
 * the image is loaded with Picasso. The expiry text is random, not read from the data.
 */
package com.calvotro.app.pokealert.UI.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.model.distance.AbstractLatLonToDistanceConverter;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NearbyPokemonAdapter extends RecyclerView.Adapter<NearbyPokemonAdapter.NearbyPokemonItemViewHolder> {

    /**
     * The adapter owns this list and copies each incoming list into it, so later changes to the
     * caller's list do not affect the grid.
     */
    private List<NearbyPokemon> pokemonItems;
    private AbstractLatLonToDistanceConverter latLonToDistanceConverter;

    public NearbyPokemonAdapter(AbstractLatLonToDistanceConverter latLonToDistanceConverter) {
        this.latLonToDistanceConverter = latLonToDistanceConverter;
        pokemonItems = new ArrayList<>();
    }

    /**
     * Replacing the converter does not trigger a rebind, so rows already on screen keep their old
     * distance text until they are bound again.
     */
    public void setLatLonToDistanceConverter(AbstractLatLonToDistanceConverter latLonToDistanceConverter) {
        this.latLonToDistanceConverter = latLonToDistanceConverter;
    }

    /**
     * A null list is ignored and leaves the current rows in place; an empty list clears the grid.
     */
    public void setPokemonItems(List<NearbyPokemon> items) {
        if (items != null) {
            this.pokemonItems.clear();
            this.pokemonItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public NearbyPokemonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_nearby_pokemon, parent, false);
        return new NearbyPokemonItemViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(NearbyPokemonItemViewHolder holder, int position) {
        NearbyPokemon nearbyPokemon = pokemonItems.get(position);
        // The converter produces the display string itself, relative to the coordinates it
        // currently holds.
        String distance = latLonToDistanceConverter.represent(nearbyPokemon.getLatitude(), nearbyPokemon.getLongitude());
        holder.distance.setText(distance);

        // Get a random number between [0 and 60)
        long expirationInMinutes = (long) (Math.random() * 60d);
        // Zero-pads single digits: 7 gives 7/10 == 0, shown as "1:07"; 42 is shown as "1:42". A
        // new value is drawn on every bind, so scrolling a card off and back changes it.
        holder.expiresIn.setText("1:" + (expirationInMinutes/10 == 0 ? "0": "") + expirationInMinutes);
        holder.name.setText(nearbyPokemon.getPokemon().getName());
        holder.index.setText("#" + nearbyPokemon.getPokemon().getPokemonId());
        // fit() scales the image to the ImageView's measured size.
        Picasso.with(holder.itemView.getContext())
                .load(nearbyPokemon.getPokemon().getImageUrl())
                .fit()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return pokemonItems.size();
    }

    /**
     * View holder implementation for the nearby pokemon
     */
    protected static class NearbyPokemonItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView distance;
        private TextView expiresIn;
        private TextView name;
        private TextView index;

        public NearbyPokemonItemViewHolder(View itemView) {
            super(itemView);
            distance = (TextView) itemView.findViewById(R.id.tv_nearby_pokemon_distance);
            name = (TextView) itemView.findViewById(R.id.tv_nearby_pokemon_name);
            index = (TextView) itemView.findViewById(R.id.tv_nearby_pokemon_id);
            expiresIn = (TextView) itemView.findViewById(R.id.tv_nearby_pokemon_expiration_time);
            image = (ImageView) itemView.findViewById(R.id.img_nearby_pokemon);
        }
    }
}
