/*
 * Callback for a row being checked or unchecked in CheckablePokemonAdapter.
 */
package com.calvotro.app.pokealert.UI.activity.alert;

import com.calvotro.app.pokealert.model.entity.Pokemon;

public interface CheckablePokemonListener {

    void onItemEnabled(Pokemon pokemon);

    void onItemDisabled(Pokemon pokemon);

}
