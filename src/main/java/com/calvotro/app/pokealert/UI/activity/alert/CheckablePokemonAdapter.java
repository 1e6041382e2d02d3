/*
 * Shows a list of Pokemon rows, each with an image, name, number and a checkbox whose state comes
 * from a set of checked items. The adapter never edits that set itself. Checking a box or tapping
 * a row only reports the change through CheckablePokemonListener, and the listener's owner updates
 * the set and rebinds. setCheckedItems must be given a set before rows are bound, because binding
 * looks up every row in it.
 */
package com.calvotro.app.pokealert.UI.activity.alert;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.model.entity.Pokemon;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Set;

public class CheckablePokemonAdapter extends RecyclerView.Adapter<CheckablePokemonAdapter.CheckablePokemonItemViewHolder> {

    /**
     * Rows in display order; getItemCount and onBindViewHolder index into this list by adapter
     * position.
     */
    private List<Pokemon> pokemonItems;
    private CheckablePokemonListener checkablePokemonListener;
    /**
     * Held by reference, so changes the listener's owner makes to this same set appear on the next
     * rebind.
     */
    private Set<Pokemon> checkedItems;

    public CheckablePokemonAdapter(List<Pokemon> pokemonItems, CheckablePokemonListener checkablePokemonListener) {
        this.pokemonItems = pokemonItems;
        this.checkablePokemonListener = checkablePokemonListener;
    }

    /**
     * A null argument is ignored and leaves the previous set in place; a non-null set triggers a
     * full rebind.
     */
    public void setCheckedItems(Set<Pokemon> aCheckedItems) {
        if (aCheckedItems != null) {
            this.checkedItems = aCheckedItems;
            notifyDataSetChanged();
        }
    }

    @Override
    public CheckablePokemonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkable_pokemon, parent, false);
        return new CheckablePokemonItemViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final CheckablePokemonItemViewHolder holder, int position) {

        // Hides the divider under the last row only; with 3 items, position 2 gets INVISIBLE and
        // positions 0 and 1 stay VISIBLE.
        holder.separator.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        final Pokemon pokemon = pokemonItems.get(position);
        holder.name.setText(pokemon.getName());
        holder.number.setText("#" + pokemon.getPokemonId());

        final boolean isChecked = checkedItems.contains(pokemon);

        Picasso.with(holder.itemView.getContext())
                .load(pokemon.getImageUrl())
                .fit()
                .into(holder.image);

        // The listener is removed before setChecked so that setting a recycled holder's box to the
        // stored state does not report a change for either the old or the new Pokemon.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.clearAnimation();
        holder.checkBox.setChecked(isChecked);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    checkablePokemonListener.onItemEnabled(pokemon);
                } else {
                    checkablePokemonListener.onItemDisabled(pokemon);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the opposite of the box's current state without toggling the box; the
                // box catches up when the owner updates the set and rebinds.
                final boolean markAsChecked = !holder.checkBox.isChecked();
                if(markAsChecked) {
                    checkablePokemonListener.onItemEnabled(pokemon);
                } else {
                    checkablePokemonListener.onItemDisabled(pokemon);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return pokemonItems.size();
    }


    /**
     * Looks up the row's child views once per inflated layout so that binding reuses them instead
     * of searching again.
     */
    protected static class CheckablePokemonItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private TextView number;
        private CheckBox checkBox;
        private View separator;

        public CheckablePokemonItemViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img_pokemon);
            name = (TextView) itemView.findViewById(R.id.tv_pokemon_name);
            number = (TextView) itemView.findViewById(R.id.tv_pokemon_number);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_pokemon);
            separator = itemView.findViewById(R.id.separator);
        }

    }

}
