/*
 * Holds the title, subtitle and caption of one choice within an EventGroup, though its parent
 * reference points at the EventDataSet that owns the group.
 */
package com.eltevia.mc.chart;

public class EventOption {
    final EventDataSet parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;

    public EventOption(EventDataSet parent) {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
    }

    public String getTitle() {
        return this.title.toString();
    }

    /**
     * Repeated calls join their arguments with nothing between them: "Yes" then "!" gives "Yes!".
     */
    public void appendTitle(String title) {
        this.title.append(title);
    }

    public String getSubtitle() {
        return this.subtitle.toString();
    }

    public void appendSubtitle(String subtitle) {
        this.subtitle.append(subtitle);
    }

    public String getCaption() {
        return this.caption.toString();
    }

    public void appendCaption(String caption) {
        this.caption.append(caption);
    }
}
