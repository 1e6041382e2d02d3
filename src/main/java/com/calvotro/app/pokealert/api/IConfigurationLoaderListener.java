/*
 * Callback receiving either the parsed configuration or a bare error signal from a configuration
 * load.
 */
package com.calvotro.app.pokealert.api;

import com.calvotro.app.pokealert.api.entity.ApiConfiguration;

public interface IConfigurationLoaderListener {

    void onLoadConfigurationSuccess(ApiConfiguration apiConfiguration);

    void onLoadConfigurationError();

}
