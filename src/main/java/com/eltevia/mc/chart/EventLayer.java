/*
 * Describes one layer of an EventDataSet: text fields built by appending, plus an ordered list of
 * EventItem components. Items are constructed against the data set and then handed to
 * addComponent. The layer itself becomes reachable from the data set only after setLayer.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventLayer
{
    final EventDataSet parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private StringBuilder footer;
    private StringBuilder hint;
    /**
     * Kept in insertion order and returned directly by getComponents, so callers share this list
     * rather than a copy.
     */
    private ArrayList<EventItem> components;

    public EventLayer(EventDataSet parent)
    {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
        this.footer = new StringBuilder();
        this.hint = new StringBuilder();
        this.components = new ArrayList();
    }

    public String getTitle()
    {
        return this.title.toString();
    }

    public void addComponent(EventItem component)
    {
        this.components.add(component);
    }

    /**
     * Appends rather than replaces; a second call extends the existing title.
     */
    public void appendTitle(String title)
    {
        this.title.append(title);
    }

    public String getSubtitle()
    {
        return this.subtitle.toString();
    }

    public void appendSubtitle(String subtitle)
    {
        this.subtitle.append(subtitle);
    }

    public String getCaption()
    {
        return this.caption.toString();
    }

    public void appendCaption(String caption)
    {
        this.caption.append(caption);
    }

    public ArrayList<EventItem> getComponents()
    {
        return this.components;
    }
}
