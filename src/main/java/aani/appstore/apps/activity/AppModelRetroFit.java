package aani.appstore.apps.activity;

import java.util.ArrayList;

/**
 * One named group of the fetched catalog with its items; the name is also the tab title.
 */
public class AppModelRetroFit {

    private String name;
    /**
     * Null until setItems is called, so getItems returns null for a group that was never filled.
     */
    private ArrayList<Item> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
