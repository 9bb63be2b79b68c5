/*
 * Holds one catalog entry as plain fields: setters fill it, getters let list and sort code read
 * it. Because it is Serializable, an Item can be written whole with Java serialization, and any
 * field type added later must be serializable too.
 */
package aani.appstore.apps.activity;

import java.io.Serializable;

/**
 * One entry of the fetched catalog, filled by assignValues from its JSON keys. Rating and
 * downloads stay Strings as given; order decides where Utils.sort puts the entry.
 */
public class Item implements Serializable {

    private String name;
    private String banner;
    private String category;
    private String app;
    private String desc;
    /**
     * Download text such as "1K+" or "1M+", not a count, so two entries can't be compared by it
     * numerically.
     */
    private String downloads;
    private String id;
    private String image;
    /**
     * A primitive, so an entry that is never given a value reads as false.
     */
    private boolean isWeb;
    /**
     * An int, so an entry that is never given an order holds 0.
     */
    private int order;
    /**
     * The store id that a tap on the entry opens; the tests compare it with the id parameter of
     * the market intent.
     */
    private String packageName;
    /**
     * Kept as text such as "4.0"; any numeric use must parse it first.
     */
    private String rating;
    private String trackingUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
