/*
 * Shows nearby Pokemon on a GoogleMap as markers whose icons are bitmaps drawn from an inflated
 * view with the Pokemon image and its remaining time. setNearbyPokemons swaps in a new list,
 * clears the map, adds a plain current-position marker and calls redraw. The first redraw for each
 * list index creates that index's view holder and marker, and later redraws restyle and re-render
 * them. The list index links nearbyPokemons, viewHolders and viewMarkersByPosition. The selection
 * fields are set by the two highlight methods, and redraw reads them to show the selected markers
 * fully opaque and fade the rest.
 */
package com.calvotro.app.pokealert.UI.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.model.distance.AbstractLatLonToDistanceConverter;
import com.calvotro.app.pokealert.model.entity.NearbyPokemon;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.calvotro.app.pokealert.util.DateUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyPokemonMapDrawer {

    private static final float ACTIVE_MARKER_OPACITY = 1f;
    /**
     * Alpha for unselected markers, used only while some entry is selected; with no selection
     * every marker stays fully opaque.
     */
    private static final float INACTIVE_MARKER_OPACITY = 0.35f;

    private Context context;
    private GoogleMap map;
    private List<NearbyPokemon> nearbyPokemons;
    private boolean showMarkerInfoWindows;
    private MapMarkerBitmapFactory mapMarkerBitmapFactory;
    private AbstractLatLonToDistanceConverter latLonToDistanceConverter;
    /**
     * Holders indexed by list position. Each itemView is rendered to a bitmap that becomes the
     * marker icon at the same index.
     */
    private ArrayList<NearbyPokemonViewHolder> viewHolders;
    /**
     * Marker for each list position. A null value means removeItem hid it as expired, and redraw
     * then skips that position.
     */
    private Map<Integer, Marker> viewMarkersByPosition;
    /**
     * Keyed by Marker.getId(), so a clicked marker can be traced back to its entry.
     */
    private Map<String, NearbyPokemon> nearbyPokemonByMarkerId;
    private Map<LatLng, NearbyPokemon> nearbyPokemonByCoordinates;
    private Marker selectedMarker;
    private NearbyPokemon selectedNearbyPokemon;
    private IMapDrawerListener mapDrawerListener;

    public NearbyPokemonMapDrawer(Context context, GoogleMap map, AbstractLatLonToDistanceConverter latLonToDistanceConverter) {
        this.context = context;
        this.map = map;
        this.latLonToDistanceConverter = latLonToDistanceConverter;
        mapMarkerBitmapFactory = MapMarkerBitmapFactory.create();
        nearbyPokemons = new ArrayList<>();
        viewHolders = new ArrayList<>();
        viewMarkersByPosition = new HashMap<>();
        nearbyPokemonByMarkerId = new HashMap<>();
        nearbyPokemonByCoordinates = new HashMap<>();
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setShowMarkerInfoWindows(boolean showMarkerInfoWindows) {
        this.showMarkerInfoWindows = showMarkerInfoWindows;
    }

    public void setMapDrawerListener(IMapDrawerListener mapDrawerListener) {
        this.mapDrawerListener = mapDrawerListener;
    }

    public void setNearbyPokemons(List<NearbyPokemon> nearbyPokemons, LatLng currentPosition) {
        this.nearbyPokemons = nearbyPokemons;
        // The position-indexed caches are reset so the next redraw builds fresh holders and
        // markers for the new list; map.clear below drops the old markers from the map.
        viewHolders = new ArrayList<>();
        viewMarkersByPosition = new HashMap<>();
        nearbyPokemonByMarkerId = new HashMap<>();
        if (map != null) {
            map.clear();

            if (currentPosition != null) {
                // Added with the default icon and never passed to saveMarker, so it has no entry
                // in any lookup map.
                map.addMarker(new MarkerOptions()
                        .position(currentPosition));

            }

        }
        redraw();
        if (mapDrawerListener != null) {
            mapDrawerListener.onUpdateNearbyPokemons();
        }
    }

    /**
     * Passing null clears the selection. A marker that is not in nearbyPokemonByMarkerId, such as
     * the current-position marker, still becomes selectedMarker but leaves selectedNearbyPokemon
     * null.
     */
    public void highlightPokemonByMarker(Marker marker) {
        if (marker != null) {
            selectedNearbyPokemon = nearbyPokemonByMarkerId.get(marker.getId());
        } else {
            selectedNearbyPokemon = null;
        }
        selectedMarker = marker;
        redraw();
    }

    /**
     * Scans the whole list and keeps the last entry that has an equal Pokemon and has not expired.
     * For example, with live matches at positions 1 and 4, position 4 and its marker are selected.
     * If nothing matches, the selection stays cleared and null is returned. If the chosen
     * position's marker was removed, selectedMarker is null.
     */
    public NearbyPokemon highlightPokemon(Pokemon pokemon) {
        selectedNearbyPokemon = null;
        selectedMarker = null;
        for (int i = 0; i < nearbyPokemons.size(); i++) {
            NearbyPokemon nearbyPokemon = nearbyPokemons.get(i);
            // Expiration times are epoch seconds, so the current time in milliseconds is divided
            // by 1000 before comparing.
            if (nearbyPokemon.getPokemon().equals(pokemon) && nearbyPokemon.getExpirationTime() > System.currentTimeMillis() / 1000) {
                selectedNearbyPokemon = nearbyPokemon;
                selectedMarker = viewMarkersByPosition.get(i);
            }
        }
        redraw();
        return selectedNearbyPokemon;
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public NearbyPokemon getSelectedNearbyPokemon() {
        return selectedNearbyPokemon;
    }

    /**
     * Records the marker under its position, its id and its coordinates, so later lookups can
     * start from any of the three.
     */
    private void saveMarker(Marker marker, NearbyPokemon nearbyPokemon, int pos) {
        viewMarkersByPosition.put(pos, marker);
        nearbyPokemonByMarkerId.put(marker.getId(), nearbyPokemon);
        nearbyPokemonByCoordinates.put(marker.getPosition(), nearbyPokemon);
    }

    /**
     * Hides the marker instead of removing the entry, so nearbyPokemons and viewHolders keep their
     * positions aligned. Storing null makes redraw skip the position, and a second call for the
     * same position does nothing.
     */
    public void removeItem(int position) {
        if (viewMarkersByPosition.get(position) != null) {
            nearbyPokemonByMarkerId.remove(viewMarkersByPosition.get(position).getId());
            viewMarkersByPosition.get(position).setVisible(false);
            viewMarkersByPosition.put(position, null);
        }
    }

    /**
     * Positions that have no holder yet get one, together with a new marker. Every position that
     * still has a marker is restyled, rebound and given a newly rendered icon, because the
     * countdown text changes between calls.
     */
    public void redraw() {
        for (int position = 0; position < nearbyPokemons.size(); position++) {
            NearbyPokemon nearbyPokemon = nearbyPokemons.get(position);
            NearbyPokemonViewHolder viewHolder;
            if (viewHolders.size() <= position) {
                viewHolder = onCreateViewHolder(position);
                viewHolders.add(viewHolder);
            } else {
                viewHolder = viewHolders.get(position);
            }
            Marker viewMarker = viewMarkersByPosition.get(position);
            if (viewMarker != null) {
                // Comparing Pokemon rather than entries means every marker of the selected Pokemon
                // is highlighted, not only the one that was clicked.
                if (viewMarker.equals(selectedMarker) || (selectedNearbyPokemon != null && selectedNearbyPokemon.getPokemon().equals(nearbyPokemon.getPokemon()))) {
                    viewHolder.expirationTime.setBackgroundResource(R.color.colorPrimaryTrans);
                    viewMarker.setAlpha(ACTIVE_MARKER_OPACITY);
                    // The isInfoWindowShown check keeps repeated redraws from reopening an info
                    // window that is already open.
                    if (showMarkerInfoWindows && !viewMarker.isInfoWindowShown()) {
                        viewMarker.showInfoWindow();
                    }
                } else {
                    viewHolder.expirationTime.setBackgroundResource(R.color.whiteTrans);
                    if (selectedNearbyPokemon == null) {
                        viewMarker.setAlpha(ACTIVE_MARKER_OPACITY);
                    } else {
                        viewMarker.setAlpha(INACTIVE_MARKER_OPACITY);
                    }
                }
                onBindViewHolder(viewHolder, position);
                // A marker holds only a bitmap snapshot, so the view has to be rendered again
                // after rebinding for the new text and background to appear.
                Bitmap nearbyPokemonBitmap = mapMarkerBitmapFactory.getNearbyPokemonBitmap(viewHolder.itemView);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(nearbyPokemonBitmap);
                viewMarker.setIcon(bitmapDescriptor);
            }
        }
    }

    /**
     * Inflates view_custom_marker with no parent, binds it, renders it to a bitmap and adds a
     * marker at the entry's coordinates. The marker's title is the Pokemon name and its snippet is
     * the distance text from latLonToDistanceConverter. It needs a non-null map, and redraw calls
     * it only for positions that do not yet have a holder.
     */
    public NearbyPokemonViewHolder onCreateViewHolder(int position) {
        View nearbyPokemonView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_custom_marker, null);
        NearbyPokemonViewHolder viewHolder = new NearbyPokemonViewHolder(nearbyPokemonView);
        onBindViewHolder(viewHolder, position);
        NearbyPokemon nearbyPokemon = nearbyPokemons.get(position);
        LatLng pokemonCoordinates = new LatLng(nearbyPokemon.getLatitude(), nearbyPokemon.getLongitude());
        Bitmap nearbyPokemonBitmap = mapMarkerBitmapFactory.getNearbyPokemonBitmap(viewHolder.itemView);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(pokemonCoordinates)
                .title(nearbyPokemon.getPokemon().getName())
                .snippet(latLonToDistanceConverter.represent(nearbyPokemon.getLatitude(), nearbyPokemon.getLongitude()))
                .icon(BitmapDescriptorFactory.fromBitmap(nearbyPokemonBitmap)));
        saveMarker(marker, nearbyPokemon, position);
        return viewHolder;
    }

    public void onBindViewHolder(NearbyPokemonViewHolder nearbyPokemonViewHolder, int position) {
        NearbyPokemon nearbyPokemon = nearbyPokemons.get(position);
        long now = System.currentTimeMillis() / 1000L;
        // Remaining seconds. For example, an expiration of 1000 at a current time of 970 gives 30.
        // A value of 0 or less hides the marker, but the text below is still set from that value.
        long diff = nearbyPokemon.getExpirationTime() - now;
        if (diff <= 0) {
            removeItem(position);
        }
        nearbyPokemonViewHolder.itemView.setVisibility(View.VISIBLE);
        String expirationTime = DateUtils.getMinuteAndSecondRepresentation(diff);
        nearbyPokemonViewHolder.expirationTime.setText(expirationTime);
        // Picasso loads the Pokemon image and fits it to the ImageView's size.
        Picasso.with(context)
                .load(nearbyPokemon.getPokemon().getImageUrl())
                .fit()
                .into(nearbyPokemonViewHolder.pokemonImage);
    }

    /**
     * Keeps references to the image and countdown views of view_custom_marker, which binding and
     * highlighting update before each render.
     */
    public static class NearbyPokemonViewHolder extends RecyclerView.ViewHolder {

        ImageView pokemonImage;
        TextView expirationTime;

        public NearbyPokemonViewHolder(View itemView) {
            super(itemView);
            pokemonImage = (ImageView) itemView.findViewById(R.id.img_pokemon);
            expirationTime = (TextView) itemView.findViewById(R.id.tv_expiration_time);
        }
    }

    /**
     * Called at the end of each setNearbyPokemons, after the new list has been drawn.
     */
    public interface IMapDrawerListener {
        void onUpdateNearbyPokemons();
    }

}
