/*
 * Runs one background thread that passes byte arrays from a BoundedQueue to a DataListener.
 * enqueue adds an item and notifies lock. run waits on lock while the queue is empty, then removes
 * one item on each pass and calls onData with it. stop clears running, wakes the waiting thread
 * and interrupts it.
 */
package com.eltevia.mc.net2;

import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

/**
 * 
 * Byte Array exclusive enqueue, dequeue, start thread, stop thread class 
 *
 */
public class ByteQueueWorker implements Runnable {

	private String 					logTag 					= ByteQueueWorker.class.getSimpleName();

	private SocketConnection 		handler 				= null;
	private BoundedQueue 			queue 					= null;
	/**
	 * Only ever assigned here, so the queue always gets BoundedQueue's default capacity.
	 */
	private int 					capacity 				= 0;
	private Object 					lock 					= new Object();
	private boolean 				running 				= false;
	private Thread 					thread 					= null;

	private DataListener 			listener 				= null;

	public void stop()
	{
		running = false;
		
		DebugLog.debugSocket1(logTag, "stop()");
		
		synchronized (lock) {
			
			lock.notifyAll();
		}
		
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	public void setListener(DataListener l) {
		listener = l;
	}

	public void start(SocketConnection sync) 
	{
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

	public void enqueue(Object o) 
	{
		if (queue == null) {
			
			if (capacity == 0) {
				queue = new BoundedQueue();
			} else {
				queue = new BoundedQueue(capacity);
			}
		}
		// If the queue is already at capacity, the whole backlog is discarded, not just the oldest
		// item.
		queue.enqueue(o);
		
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void clear() 
	{
		if (queue != null) {
			queue.clear();
		}
	}

	public boolean isRunning() 
	{	
		// Reports whether the thread is alive, not the running flag. After stop, thread is null,
		// so this returns false even while the old thread is still finishing.
		return (thread != null) ? thread.isAlive() : false;
	}



	public void run()
	{
		Object object = null;
		
		while (running) {

			DebugLog.debugSocket1(logTag, "run() in");
			if (queue == null) {

				break;
			}

			// The size check is made under the lock, so enqueue's notify cannot come between it
			// and wait().
			synchronized (lock) {
				
				if (queue.size() == 0) {
					try {
						// An interrupt from stop lands here and is only printed. If run wakes with
						// the queue still empty, dequeue returns null and that item is skipped.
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
			
			if (listener != null) {
				if (object != null) {
					// Any item that is not a byte[] throws ClassCastException here, which ends the
					// worker thread.
					listener.onData((byte[]) object);
				}
			}
		}
		DebugLog.errorSocket1(logTag, "run()  # out #");
	}




}
