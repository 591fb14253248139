/*
 * Represents one screen of an EventDataSet, with title, subtitle and caption text and an ordered
 * list of EventPanel objects, forming the chain from data set to screen to panel to component.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventScreen
{   final EventDataSet parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private ArrayList<EventPanel> panels;

    public EventScreen(EventDataSet parent)
    {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
        this.panels = new ArrayList();
    }

    public String getTitle()
    {
        return this.title.toString();
    }

    /**
     * Keeps panels in insertion order and accepts repeats; the panel's own parent is not compared
     * with this screen.
     */
    public void addPanel(EventPanel panel)
    {
        this.panels.add(panel);
    }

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

    /**
     * Gives out the backing list itself, so a caller's changes alter this screen's panels.
     */
    public ArrayList<EventPanel> getPanels()
    {
        return this.panels;
    }
}
