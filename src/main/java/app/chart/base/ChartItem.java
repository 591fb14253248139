/*
 * Immutable value holder whose three fields are set once and only read, so a row's check state is
 * a snapshot taken when the list was built.
 */
package app.chart.base;

/**
 * One row of the indicator lists: the tag of the indicator (ChartUtil.getIndicatorList), its
 * name, and whether the chart shows it.
 */
public class ChartItem {
	private String code;
	private String name;
	private boolean checked;

	public ChartItem(String code, String name, boolean checked) {
		this.code = code;
		this.name = name;
		this.checked = checked;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}
}
