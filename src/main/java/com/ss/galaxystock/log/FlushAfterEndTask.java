package com.ss.galaxystock.log;

/**
 * Background task to flush the logger after a page or activity ends.
 */
class FlushAfterEndTask implements Runnable {

  final LogManager manager;

  /**
   * Keeps the manager whose log gets flushed.
   */
  FlushAfterEndTask(LogManager owner) {
    manager = owner;
  }

  public void run() {
    // Sends only when at least 10 records are stored.
    manager.flushIfFull();
  }
}
