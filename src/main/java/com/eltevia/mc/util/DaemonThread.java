/*
 * Thread that marks itself daemon in both constructors, so it never keeps the JVM alive on its
 * own, and keeps a started flag that start sets and interrupt clears.
 */
package com.eltevia.mc.util;

public class DaemonThread extends Thread{
	
	boolean started = false;
	/**
	 * Constructor
	 * 쓰레드의 생명은 MAIN thred에 의존한다.
	 * */
	public DaemonThread() {
		setDaemon(true);
	}
	
	public DaemonThread(Runnable runnable, String name) {
		super(runnable, name);
		setDaemon(true);
	}

	/**
	 * @see java.lang.Thread#interrupt()
	 */
	@Override
	public void interrupt() {
		super.interrupt();
		
		started = false;
		
	}

	/**
	 * @see java.lang.Thread#start()
	 */
	@Override
	public synchronized void start() {
		super.start();
		started = true;
		
	}
}
