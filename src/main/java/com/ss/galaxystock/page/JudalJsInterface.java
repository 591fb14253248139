package com.ss.galaxystock.page;

/**
 * JavaScript bridge exposed to the page as "JudalAction".
 */
public class JudalJsInterface {
    /**
     * Exposes no methods of its own, and it holds a reference to its page.
     */
    final JudalPage judalPage;

    public JudalJsInterface(final JudalPage judalPage) {
        this.judalPage = judalPage;
    }

}
