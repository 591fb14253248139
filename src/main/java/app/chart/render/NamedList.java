/*
 * Named list of key and value strings held in two parallel Vectors in insertion order; duplicate
 * keys are kept, and getKeys returns a fresh array copy of the keys.
 */
package app.chart.render;

import java.util.Vector;

public class NamedList {  
	String name; 
	Vector keys;
	Vector values; 
	
	public NamedList(String name) {
		this.name = name; 
		keys = new Vector(20);
		values = new Vector(20);
	}

	public String getName() {
		return name;
	}
	
	public void add(String key, String value) {
		keys.addElement(key);
		values.addElement(value);
	}
	
	public String[] getKeys() {
		String[] tmp = new String[keys.size()];
		keys.copyInto(tmp);
		return tmp;
	}

}
