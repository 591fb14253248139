/*
 * Carries the eleven text fields of one item that an EventDataSet's action or layer lists. The
 * same EventItem class serves as both an action step and a layer component, and its parent points
 * at the data set rather than at the owning EventAction or EventLayer. Each field is an empty
 * builder at first, grows only through its append method and is read back as one joined string.
 */
package com.eltevia.mc.chart;

public class EventItem
{   final EventDataSet parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private StringBuilder footer;
    private StringBuilder hint;
    private StringBuilder value;
    private StringBuilder tail;
    private StringBuilder suffix;
    private StringBuilder label;
    private StringBuilder note;
    private StringBuilder remark;

    /**
     * Creates all eleven builders up front, so every getter returns an empty string, not null,
     * before any append.
     */
    public EventItem(EventDataSet parent)
    {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
        this.footer = new StringBuilder();
        this.hint = new StringBuilder();
        this.value = new StringBuilder();
        this.tail = new StringBuilder();
        this.suffix = new StringBuilder();
        this.label = new StringBuilder();
        this.note = new StringBuilder();
        this.remark = new StringBuilder();
    }

    public String getTitle()
    {
        return this.title.toString();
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

    public String getHint()
    {
        return this.hint.toString();
    }

    public void appendHint(String hint)
    {
        this.hint.append(hint);
    }

    public String getValue()
    {
        return this.value.toString();
    }

    /**
     * Values are stored as text: appendValue("3") twice yields "33", not 6, so callers must
     * convert them themselves.
     */
    public void appendValue(String value)
    {
        this.value.append(value);
    }

    public String getTail()
    {
        return this.tail.toString();
    }

    public void appendTail(String tail)
    {
        this.tail.append(tail);
    }

    public String getNote()
    {
        return this.note.toString();
    }

    public void appendNote(String note)
    {
        this.note.append(note);
    }

    public String getRemark()
    {
        return this.remark.toString();
    }

    public void appendRemark(String remark)
    {
        this.remark.append(remark);
    }

    public String getSuffix()
    {
        return this.suffix.toString();
    }

    public void appendSuffix(String suffix)
    {
        this.suffix.append(suffix);
    }

    public String getLabel()
    {
        return this.label.toString();
    }

    public void appendLabel(String label)
    {
        this.label.append(label);
    }
}
