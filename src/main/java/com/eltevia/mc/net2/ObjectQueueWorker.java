/*
 * Runs one background thread that takes queued objects and writes each one through a
 * SocketConnection, so callers of enqueue do not perform the write themselves. It follows the same
 * handshake as ByteQueueWorker: enqueue adds the item and notifies lock; run waits while the queue
 * is empty and removes one item per pass. stop clears running, wakes the thread and interrupts it.
 */
package com.eltevia.mc.net2;

import com.eltevia.mc.util.CommonUtil;

public class ObjectQueueWorker implements Runnable {
	
	private String 				logTag 					= ObjectQueueWorker.class.getSimpleName();
	
	private SocketConnection 	handler 				= null;
	private BoundedQueue 		queue 					= null;
	/**
	 * Only ever assigned here, so the queue always gets BoundedQueue's default capacity.
	 */
	private int 				capacity 				= 0;
	private Object 				lock 					= new Object();
	private boolean 			running 				= false;
	private Thread 				thread 					= null;
	
	
	
	public ObjectQueueWorker() {
	
	}
	
	public void stop() {
	
		running = false;
		synchronized (lock) {
			lock.notifyAll();
		}
		
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}
	
	
	public void start(SocketConnection sync) {
	
		handler = sync;
		running = true;
	
		if (queue == null) {
			if (capacity == 0) {
				queue = new BoundedQueue();
			} else {
				queue = new BoundedQueue(capacity);
			}
		}
		
		String t = logTag + CommonUtil.getCurrentTime("HHmmss");
		
		thread = new Thread(this, t);
		thread.start();
	}
	
	
	public void enqueue(Object o) {
	
		if (queue == null) {
			if (capacity == 0) {
				queue = new BoundedQueue();
			} else {
				queue = new BoundedQueue(capacity);
			}
		}
		queue.enqueue(o);
		
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	
	public void clear() {
	
		if (queue != null) {
			queue.clear();
		}
	}
	
	
	public boolean isRunning() {
	
		return (thread != null) ? thread.isAlive() : false;
	}
	
	
	@Override
	public void run() {
	
		Object object;
		
		while (running && queue != null) {
			synchronized (lock) {
				if (queue.size() == 0) {
					try {
						// An interrupt from stop lands here and is only printed; the running check
						// below then ends the loop.
						lock.wait();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			
			if (running == false) {
				break;
			}
	
			object = queue.dequeue();
			
			// When handler is null, the item has already been dequeued, so it is dropped without
			// being written.
			if (handler != null) {		
				if (object != null) {
					handler.write(object);
				}
			}
		}
	}


}
