/*
 * Serializable description of one Pokemon species, identified by its numeric id alone: equals and
 * hashCode ignore name and imageUrl.
 */
package com.calvotro.app.pokealert.model.entity;

import com.calvotro.app.pokealert.util.UrlUtils;

import java.io.Serializable;

public class Pokemon implements Serializable {
    private static final String IMAGE_URL_REPO = "https://img.pokemondb.net/sprites/black-white/normal/{name}.png";
    private String name;
    private int pokemonId;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPokemonId() {
        return pokemonId;
    }

    public void setPokemonId(int pokemonId) {
        this.pokemonId = pokemonId;
    }

    public String getImageUrl() {
        // Builds the sprite URL from the lowercased name on every call and passes it through
        // UrlUtils.withHostSetting; the stored imageUrl is not consulted here and appears only in
        // toString. A null name throws NullPointerException.
        return UrlUtils.withHostSetting(IMAGE_URL_REPO.replace("{name}", this.name.toLowerCase()));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check lets a subclass instance equal a Pokemon with the
        // same id.
        if (!(o instanceof Pokemon)) return false;

        Pokemon pokemon = (Pokemon) o;

        return pokemonId == pokemon.pokemonId;

    }

    @Override
    public int hashCode() {
        // The id itself is the hash, consistent with equals comparing only the id.
        return pokemonId;
    }

    @Override
    public String toString() {
        return "Pokemon{" +
                "name='" + name + '\'' +
                ", pokemonId=" + pokemonId +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
