/*
 * Holds four string settings of the API: version, server status and two endpoint paths, each with
 * a getter and a setter. The no-argument constructor and EMPTY give an instance whose fields are
 * empty strings rather than null, so string methods can be called on them without a null check.
 * The type has no logic of its own and imposes no call order beyond construction.
 */
package com.calvotro.app.pokealert.api.entity;

public class ApiConfiguration {

    /**
     * A single shared instance built by the no-argument constructor; every holder of EMPTY sees a
     * change made through its setters.
     */
    public static final ApiConfiguration EMPTY = new ApiConfiguration();

    private String apiVersion;
    private String serverStatus;
    private String scanJobEndpoint;
    private String scanEndpoint;

    public ApiConfiguration(String apiVersion, String serverStatus, String scanJobEndpoint, String scanEndpoint) {
        this.apiVersion = apiVersion;
        this.serverStatus = serverStatus;
        this.scanJobEndpoint = scanJobEndpoint;
        this.scanEndpoint = scanEndpoint;
    }

    /**
     * Sets every field to an empty string, so getters on a default instance return "" and never
     * null.
     */
    public ApiConfiguration() {
        apiVersion = "";
        serverStatus = "";
        scanJobEndpoint = "";
        scanEndpoint = "";
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(String serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String getScanJobEndpoint() {
        return scanJobEndpoint;
    }

    public void setScanJobEndpoint(String scanJobEndpoint) {
        this.scanJobEndpoint = scanJobEndpoint;
    }

    public String getScanEndpoint() {
        return scanEndpoint;
    }

    public void setScanEndpoint(String scanEndpoint) {
        this.scanEndpoint = scanEndpoint;
    }

    /**
     * Quotes each field value, so an empty field prints as '' and stays distinguishable from a
     * missing one.
     */
    @Override
    public String toString() {
        return "ApiConfiguration{" +
                "apiVersion='" + apiVersion + '\'' +
                ", serverStatus='" + serverStatus + '\'' +
                ", scanJobEndpoint='" + scanJobEndpoint + '\'' +
                ", scanEndpoint='" + scanEndpoint + '\'' +
                '}';
    }
}
