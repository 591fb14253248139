/*
 * Runnable whose run hides ItemSearchView's index cue by calling hideCue.
 */
package com.ss.galaxystock.component.view;

final class SearchRefreshTask implements Runnable {

    final ItemSearchView view;
    SearchRefreshTask(ItemSearchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.hideCue();
    }
}
