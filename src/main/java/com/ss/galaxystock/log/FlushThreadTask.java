/*
 * Runnable that calls LogManager.flushIfFull on the thread that runs it.
 */
package com.ss.galaxystock.log;

class FlushThreadTask implements Runnable {

  final LogManager manager;

  FlushThreadTask(LogManager owner) {
    manager = owner;
  }

  public void run() {
	  manager.flushIfFull();
  }
}
