/*
 * Collects one action's text and its ordered steps under an EventDataSet. Text arrives in pieces
 * through the append methods and is read back joined, while steps are EventItem objects kept in
 * the order addStep receives them.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventAction
{   final EventDataSet parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder note;
    private StringBuilder footer;
    private ArrayList<EventItem> steps;

    public EventAction(EventDataSet parent)
    {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.note = new StringBuilder();
        this.footer = new StringBuilder();
        this.steps = new ArrayList();
    }

    public String getTitle()
    {
        return this.title.toString();
    }

    public void addStep(EventItem step)
    {
        this.steps.add(step);
    }

    public void appendTitle(String title)
    {
        this.title.append(title);
    }

    /**
     * Returns the backing list rather than a copy, so a caller's edits change this action's steps.
     */
    public ArrayList<EventItem> getSteps()
    {
        return this.steps;
    }

    public void appendSubtitle(String subtitle)
    {
        this.subtitle.append(subtitle);
    }
}
