/*
 * Forms the middle level under an EventScreen: each panel has text fields built up by appending
 * and an ordered list of EventComponent objects. Unlike the data set's direct children, its parent
 * is the screen, not the data set, and its components point back at this panel. A panel is built
 * with its screen and must then be passed to EventScreen.addPanel to be reachable from it.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventPanel
{   final EventScreen parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private StringBuilder footer;
    private StringBuilder hint;
    private ArrayList<EventComponent> components;

    public EventPanel(EventScreen parent)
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

    public void addComponent(EventComponent component)
    {
        this.components.add(component);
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

    public String getFooter()
    {
        return this.footer.toString();
    }

    public void appendFooter(String footer)
    {
        this.footer.append(footer);
    }

    /**
     * Returns the live list; a caller that adds to it directly bypasses addComponent but gets the
     * same result.
     */
    public ArrayList<EventComponent> getComponents()
    {
        return this.components;
    }

    public void appendHint(String hint)
    {
        this.hint.append(hint);
    }

    public String getHint()
    {
        return this.hint.toString();
    }
}
