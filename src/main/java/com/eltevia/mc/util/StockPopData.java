/*
 * Parses a delimited string into StockPopItem groups. Records separated by '&' become items, and
 * each record's '|'-separated fields are "code#name" pairs. A code divisible by 1000 sets the
 * item's main code and name, while any other code is added as a sub entry. parse must run before
 * the getters return anything, and calling it again clears and rebuilds the list.
 */
package com.eltevia.mc.util;

import java.util.ArrayList;

public class StockPopData {
	String data;
	
	ArrayList items;
	
	public StockPopItem getItem(int idx) {
		return (StockPopItem)items.get(idx);
	}
	
	public String[] getItemNames() {
		String[] ret = new String[items.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = ((StockPopItem)items.get(i)).getMainName();
		}
		return ret;
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	public StockPopData(String data) {
		this.data = data;
		this.items = new ArrayList();
	}
	
	public void parse() {
		String[] parsedData = data.split(String.format("[%s]", "&"));
		
		log("parsedData:" + parsedData.length);
		
		items.clear();
		
		for (int i=0; i<parsedData.length; i++) {
			String data =  parsedData[i];
			data.replace("&", "");
			log(String.format("%d : %s", i, data));
			
			if (!CommonUtil.isEmpty(data)) {
				// The character class keeps '|' literal; a bare '|' would be regex alternation.
				String[] subDatas = data.split(String.format("[%s]", "|"));
				log("subDatas:" + subDatas.length);
				
				StockPopItem item = new StockPopItem(this);
				for (int j=0; j<subDatas.length; j++) {
					log(String.format("    %d : %s", j, subDatas[j]));
					
					if (!CommonUtil.isEmpty(subDatas[j])) {
						String[] pcData = subDatas[j].split(String.format("[%s]", "#"));
						log("        item:" + pcData.length);
						
						// Fields without exactly one '#' are skipped, and a non-numeric code makes
						// parseInt throw NumberFormatException out of parse.
						if (pcData.length == 2) {
							String code = pcData[0];
							String name = pcData[1];
							
							int lCode = Integer.parseInt(code);
							log(String.format("        code : %s / name: %s", code, name));
							
							// For example, "5000#X" sets the main entry and "5001#Y" becomes a sub
							// entry; an item with no such code keeps a null main name and code.
							if (lCode % 1000 == 0) {
								item.setMainCode(code);
								item.setMainName(name);
							} else {
								item.addSub(pcData);
							}
						}
					}
				}
				
				// Every non-empty record adds an item, even if none of its fields parsed.
				this.items.add(item);
			}
		}
	}

	// Logging is disabled.
	static void log(String msg) {
	}

	@Override
	public String toString() {
		return "StockPop [data=" + data + ", listItems=" + items + "]";
	}
}
