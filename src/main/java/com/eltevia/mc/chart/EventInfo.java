/*
 * Stores the descriptive text of an EventDataSet in seven fields that each start empty and only
 * grow. Every append adds to the end without clearing, so the class offers no way to replace a
 * value short of building a new EventInfo.
 */
package com.eltevia.mc.chart;

public class EventInfo
{   final EventDataSet parent;
    private StringBuilder text;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private StringBuilder footer;
    private StringBuilder hint;
    private StringBuilder tail;
    private StringBuilder suffix;

    public EventInfo(EventDataSet parent)
    {
        // The parent link is only a back-reference; EventDataSet.setInfo must still be called for
        // the data set to hold this object.
        this.parent = parent;
        this.text = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
        this.footer = new StringBuilder();
        this.hint = new StringBuilder();
        this.tail = new StringBuilder();
        this.suffix = new StringBuilder();
    }

    public String getText()
    {
        return this.text.toString();
    }

    /**
     * Appending "a" and then "b" makes getText return "ab"; a null argument adds the four
     * characters null, as StringBuilder does.
     */
    public void appendText(String text)
    {
        this.text.append(text);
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

    public void appendTail(String tail)
    {
        this.tail.append(tail);
    }

    public void appendSuffix(String suffix)
    {
        this.suffix.append(suffix);
    }
}
