/*
 * Read-only name and code pair that CodeItemAdapter shows in each row.
 */
package chart.comp;

class CodeItem {
	private String name;
	private String code;
	
	public String getName() {
		return name;
	}
	
	public String getCode() {
		return code;
	}
}
