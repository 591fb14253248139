/*
 * Runnable that makes the quiz page show its alert popup each time it runs.
 */
package com.ss.galaxystock.event;

class EventQuizDelayedTask implements Runnable {

    final EventQuizPage page;

    EventQuizDelayedTask(EventQuizPage page)  {
        this.page = page;
    }

    @Override
    public void run() {
        page.showAlertPopup();

    }
}
