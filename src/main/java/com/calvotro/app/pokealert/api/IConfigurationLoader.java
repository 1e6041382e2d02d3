/*
 * Contract for fetching the API configuration asynchronously and reporting the outcome to a
 * listener.
 */
package com.calvotro.app.pokealert.api;

public interface IConfigurationLoader {

    void requestLoadConfiguration(IConfigurationLoaderListener configurationLoaderListener);

}
