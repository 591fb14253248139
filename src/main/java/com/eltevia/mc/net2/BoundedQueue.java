package com.eltevia.mc.net2;

import java.util.LinkedList;

/**
 *
 * Socket Comunication Queue
 * 
 */
public class BoundedQueue extends LinkedList {

	public String 	tag 		= BoundedQueue.class.getSimpleName();
	/**
	 * Default 200 entries when no capacity is given.
	 */
	private int 	capacity 	= 200;

	public BoundedQueue() {
		super();
	}

	public BoundedQueue(int capacity) {
		super();
		this.capacity = capacity;
	}

	public synchronized Object dequeue() {

		if (size() > 0) {
			return removeFirst();
		} else {
			return null;
		}
	}

	public synchronized void enqueue(Object o) {

		// A full queue is emptied before the new element is added
		if (size() >= capacity) {
			clear();
		}
		addLast(o);
	}

}
