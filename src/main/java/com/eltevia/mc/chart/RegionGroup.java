package com.eltevia.mc.chart;

import java.util.ArrayList;

/**
 * Named group that holds two separate lists, RegionDetail rows and ListDetail items, each kept in
 * the order added.
 */
public class RegionGroup {
    final RegionData parent;
    private ArrayList details;
    private ArrayList items;
    private StringBuilder name;

    public RegionGroup(RegionData parent2) {
        this.parent = parent2;
        this.details = new ArrayList();
        this.items = new ArrayList();
        this.name = new StringBuilder();
    }

    /**
     * This returns the live list, not a copy.
     */
    public ArrayList getDetails() {
        return this.details;
    }

    /**
     * The name builds up by appending, so repeated calls concatenate.
     */
    public void appendName(String s) {
        this.name.append(s);
    }

    public void addItem(ListDetail d) {
        this.items.add(d);
    }

    public void addDetail(RegionDetail d) {
        this.details.add(d);
    }

    public ArrayList getItems() {
        return this.items;
    }

    public String getName() {
        return this.name.toString();
    }
}
