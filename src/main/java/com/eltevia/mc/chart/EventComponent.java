/*
 * Accumulates the text fields of one component inside an EventPanel. Each field starts empty and
 * grows through its append method, which adds the given string with no separator, so
 * appendValue("12") then appendValue("5") makes getValue return "125". Each getter copies the
 * current contents into a new String.
 */
package com.eltevia.mc.chart;

public class EventComponent {
    /**
     * Set once by the constructor and not checked; the panel does not hold this component until
     * EventPanel.addComponent is called with it.
     */
    final EventPanel parent;
    private StringBuilder title;
    private StringBuilder subtitle;
    private StringBuilder caption;
    private StringBuilder footer;
    private StringBuilder hint;
    private StringBuilder value;
    private StringBuilder tail;
    private StringBuilder suffix;

    /**
     * Every field starts as an empty builder, so a getter called before any append returns an
     * empty string, not null.
     */
    public EventComponent(EventPanel parent) {
        this.parent = parent;
        this.title = new StringBuilder();
        this.subtitle = new StringBuilder();
        this.caption = new StringBuilder();
        this.footer = new StringBuilder();
        this.hint = new StringBuilder();
        this.value = new StringBuilder();
        this.tail = new StringBuilder();
        this.suffix = new StringBuilder();
    }

    public String getTitle() {
        return this.title.toString();
    }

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

    public String getFooter() {
        return this.footer.toString();
    }

    public void appendFooter(String footer) {
        this.footer.append(footer);
    }

    public String getHint() {
        return this.hint.toString();
    }

    public void appendHint(String hint) {
        this.hint.append(hint);
    }

    public String getValue() {
        return this.value.toString();
    }

    public void appendValue(String value) {
        this.value.append(value);
    }

    public String getSuffix() {
        return this.suffix.toString();
    }

    public void appendTail(String tail) {
        this.tail.append(tail);
    }

    public void appendSuffix(String suffix) {
        this.suffix.append(suffix);
    }
}
