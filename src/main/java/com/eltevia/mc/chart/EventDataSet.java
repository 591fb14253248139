/*
 * Serves as the root of the chart's event tree. It holds ten text fields filled piece by piece
 * through append methods, single slots for one EventGroup, EventAction, EventInfo, EventLayer and
 * EventHeader, and an ordered list of EventScreen objects. Children are built with this object as
 * their parent and then attached through the matching set or add call. The two links are
 * independent, so a child built for one data set can be attached to another. A slot set twice
 * keeps only the last value.
 */
package com.eltevia.mc.chart;

import java.util.ArrayList;

public class EventDataSet {
    private StringBuilder name;
    private StringBuilder description;
    private StringBuilder category;
    private StringBuilder code;
    private StringBuilder type;
    private StringBuilder message;
    private StringBuilder condition;
    private StringBuilder value;
    private StringBuilder extra;
    private StringBuilder remark;
    /**
     * Each single slot stays null until its setter runs, so getGroup, getAction and the other slot
     * getters return null on a fresh object and callers must check.
     */
    private EventGroup group;
    private EventAction action;
    private EventInfo info;
    private EventLayer layer;
    private EventHeader header;
    /**
     * Holds the EventScreen items addScreen was given.
     */
    private ArrayList<EventScreen> screens;

    public EventDataSet()
    {
        this.name = new StringBuilder();
        this.description = new StringBuilder();
        this.category = new StringBuilder();
        this.code = new StringBuilder();
        this.type = new StringBuilder();
        this.message = new StringBuilder();
        this.condition = new StringBuilder();
        this.value = new StringBuilder();
        this.extra = new StringBuilder();
        this.remark = new StringBuilder();
        this.group = null;
        this.action = null;
        this.info = null;
        this.layer = null;
        this.header = null;
        this.screens = new ArrayList();
    }

    public String getMessage()
    {
        return this.message.toString();
    }

    public void setHeader(EventHeader header)
    {
        this.header = header;
    }

    public void setInfo(EventInfo info)
    {
        this.info = info;
    }

    public void setGroup(EventGroup group)
    {
        this.group = group;
    }

    public void setAction(EventAction action)
    {
        this.action = action;
    }

    /**
     * Appends at the end, keeping insertion order; the same screen added twice appears twice.
     */
    public void addScreen(EventScreen screen)
    {
        this.screens.add(screen);
    }

    public void setLayer(EventLayer layer)
    {
        this.layer = layer;
    }

    /**
     * Appends with no separator: appendName("ab") then appendName("c") leaves name as "abc".
     */
    public void appendName(String value)
    {
        this.name.append(value);
    }

    public String getCondition()
    {
        return this.condition.toString();
    }

    public void appendDescription(String value)
    {
        this.description.append(value);
    }

    public String getValue()
    {
        return this.value.toString();
    }

    public void appendCategory(String value)
    {
        this.category.append(value);
    }

    public String getRemark()
    {
        return this.remark.toString();
    }

    public void appendCode(String value)
    {
        this.code.append(value);
    }

    /**
     * Hands out the backing list itself, so additions or removals by the caller change this data
     * set's screens.
     */
    public ArrayList<EventScreen> getScreens()
    {
        return this.screens;
    }

    public void appendType(String value)
    {
        this.type.append(value);
    }

    public EventGroup getGroup()
    {
        return this.group;
    }

    public void appendMessage(String value)
    {
        this.message.append(value);
    }

    public EventAction getAction()
    {
        return this.action;
    }

    public void appendExtra(String value)
    {
        this.extra.append(value);
    }

    public EventInfo getInfo()
    {
        return this.info;
    }

    public void appendCondition(String value)
    {
        this.condition.append(value);
    }

    public EventLayer getLayer()
    {
        return this.layer;
    }

    public void appendValue(String value)
    {
        this.value.append(value);
    }

    public EventHeader getHeader()
    {
        return this.header;
    }

    public void appendRemark(String value)
    {
        this.remark.append(value);
    }

    /**
     * Always returns the fixed class name whatever the fields hold, so the text shows nothing of
     * this object's contents.
     */
    @Override
    public String toString()
    {
        return "EventDataSet";
    }
}
