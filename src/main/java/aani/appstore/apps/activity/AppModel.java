/*
 * Holds one app's listing as plain strings (display name, category, package id, download count,
 * rating and an icon name) plus an open map of extra keyed values. Being Serializable, instances
 * can be passed as an Intent or Bundle extra. HomeAdapter reads the package, name and icon of each
 * entry to build its rows and to choose between opening and fetching an app.
 */
package aani.appstore.apps.activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppModel implements Serializable {

    private String app_name;
    private String category;
    private String app_package;
    private String app_downloads;
    private String app_rating;
    private String app_icon;
    /**
     * No setter replaces this map, so the map returned by getAdditionalProperties is the live one:
     * putting into it changes this object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAppPackage() {
        return app_package;
    }

    public void setAppPackage(String app_package) {
        this.app_package = app_package;
    }

    public String getAppDownloads() {
        return app_downloads;
    }

    public void setAppDownloads(String app_downloads) {
        this.app_downloads = app_downloads;
    }

    public String getAppRating() {
        return app_rating;
    }

    public void setAppRating(String app_rating) {
        this.app_rating = app_rating;
    }

    public String getAppIcon() {
        return app_icon;
    }

    public void setAppIcon(String app_icon) {
        this.app_icon = app_icon;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
