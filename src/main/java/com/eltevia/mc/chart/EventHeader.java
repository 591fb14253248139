/*
 * Holds a label and a note for the header of an EventDataSet, each built by appending pieces and
 * read back as one string. Neither getter returns null, since both builders exist from
 * construction.
 */
package com.eltevia.mc.chart;

public class EventHeader
{    final EventDataSet parent;
    private StringBuilder label;
    private StringBuilder note;

    public EventHeader(EventDataSet parent)
    {
        this.parent = parent;
        this.label = new StringBuilder();
        this.note = new StringBuilder();
    }

    public String getLabel()
    {
        return this.label.toString();
    }

    public void appendLabel(String value)
    {
        this.label.append(value);
    }

    public String getNote()
    {
        return this.note.toString();
    }

    public void appendNote(String value)
    {
        this.note.append(value);
    }
}
