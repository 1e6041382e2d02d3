package com.calvotro.app.pokealert.api.entity.poke_vision;

import java.util.List;

/**
 * PokeVision job answer: a job status while the job is unfinished (null once done), then the
 * sightings.
 */
public class ScanJobResponse {

    private String status;
    private String jobStatus;
    private List<NearbyPokemonResponse> pokemon;

    public String getStatus() {
        return status;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public List<NearbyPokemonResponse> getPokemon() {
        return pokemon;
    }
}
