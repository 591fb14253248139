/*
 * Holds a signal condition's code and the name shown for it; neither changes after construction.
 */
package drfn.chart.ui;

/**
 * One signal condition of the indicator list: its code and the name shown.
 */
class itemIndexes {
	private String code;
	private String name;

	public itemIndexes(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
