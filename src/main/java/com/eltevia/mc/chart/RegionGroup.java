/*
 * Keeps a name, built by appending, over two separate ordered lists: RegionDetail entries and
 * ListDetail items. Its parent is the RegionData given at construction, and both list getters
 * return the live lists.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class RegionGroup {
    final RegionData parent;
    private ArrayList<RegionDetail> details;
    private ArrayList<ListDetail> items;
    private StringBuilder name;

    public RegionGroup(RegionData parent2) {
        this.parent = parent2;
        this.details = new ArrayList();
        this.items = new ArrayList();
        this.name = new StringBuilder();
    }

    public ArrayList<RegionDetail> getDetails() {
        return this.details;
    }

    /**
     * Repeated calls concatenate with no separator inserted.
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

    public ArrayList<ListDetail> getItems() {
        return this.items;
    }

    public String getName() {
        return this.name.toString();
    }
}
