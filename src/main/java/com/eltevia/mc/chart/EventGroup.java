/*
 * Gathers a set of EventOption choices under one EventDataSet, together with title, subtitle and
 * footer text that build up through repeated appends.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventGroup
{    final EventDataSet parent;
    private ArrayList<EventOption> items;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder footer;

    public EventGroup(EventDataSet parent)
    {
        this.parent = parent;
        this.items = new ArrayList();
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.footer = new StringBuilder();
    }

    /**
     * Returns the backing list rather than a copy; options keep the order addItem received them,
     * duplicates included.
     */
    public ArrayList<EventOption> getItems()
    {
        return this.items;
    }

    /**
     * Adding does not check that the option's parent is this group's data set.
     */
    public void addItem(EventOption item)
    {
        this.items.add(item);
    }

    public void appendTitle(String title)
    {
        this.title.append(title);
    }

    public String getTitle()
    {
        return this.title.toString();
    }

    public void appendSubtitle(String subtitle)
    {
        this.subtitle.append(subtitle);
    }

    public String getSubtitle()
    {
        return this.subtitle.toString();
    }

    public void appendFooter(String footer)
    {
        this.footer.append(footer);
    }
}
