/*
 * Holds one stock's check state for a signal condition along with its code and value; only the
 * check state can change after construction.
 */
package drfn.chart.ui;

/**
 * A stock's record for one signal condition: whether it is checked, the condition code and its
 * value.
 */
class IndicatorEntry {
	private boolean checked;
	private String code;
	private String value;

	public IndicatorEntry(boolean checked, String code, String value) {
		this.checked = checked;
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
