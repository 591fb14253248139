/*
 * Splits a fixed-width byte record into named string fields, using the field specs that
 * ChartUtil.parseFieldSpecs returns for the template, and stores them in one reused Hashtable.
 */
package app.chart.util;

import java.util.Hashtable;

public class DataParser {
	private Hashtable values = null;
	
	int offset = 0;
	int totalLength = 0;
	
	public int getOffset() {
		return this.offset;
	}
	
	public Hashtable parse(String template, byte[] data) {
		// The table is not cleared here, so keys from earlier records stay until clear() is
		// called.
		if(values == null) {
			values = new Hashtable();
		}
		String[][] parts = ChartUtil.parseFieldSpecs(template);
		if(parts != null) {
			offset = 0;
			totalLength = 0;
			String _id = null;
			for(int k = 0;k < parts.length;k++) {
				_id = parts[k][0];
				int len = Integer.parseInt(parts[k][1]);
				// time, chgrate and code keep their raw text
				if(_id.equals("time") || _id.equals("chgrate") || _id.equals("code")) {
					values.put(_id, ChartUtil.decodeBytes(data, offset, len));
				} else {
					values.put(_id, ChartUtil.stripLeadingZeros(ChartUtil.decodeBytes(data, offset, len).trim()));
				}
				values.put(_id+"_Len", new StringBuilder("" + len).toString());
				// Example: specs code/6 then price/8 read bytes 0–5 and 6–13, leaving getOffset()
				// at 14.
				offset += len;
			}
		}
		return values;
	}
	
	public void clear() {
		if(values != null) {
			values.clear();
		}
	}
}
