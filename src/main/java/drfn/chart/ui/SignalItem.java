/*
 * One row of the signal settings list: a code, a name and two texts, status and detail, which the
 * indicator settings result replaces through the setters.
 */
package drfn.chart.ui;

import java.util.ArrayList;

class SignalItem {

	private int kind;
	private String code;
	private String name;
	private ArrayList extras;
	private String status;
	private String detail;


	private ArrayList records;

	public SignalItem(int kind, String code, String name,
					String status, String detail) {

		this.kind = kind;
		this.code = code;
		this.name = name;
		this.status = status;
		this.detail = detail;

		this.extras =  new ArrayList();
		// Both lists start empty; getRecords returns this same list, so changes the caller makes
		// show in the item.
		this.records = new ArrayList();
	}

	public String getCode() {
		return code;
	}

	public void setStatus(String status2) {
		this.status = status2;
	}

	public String getName() {
		return name;
	}

	public void setDetail(String detail2) {
		this.detail = detail2;
	}

	public String getStatus() {
		return status;
	}

	public String getDetail() {
		return detail;
	}

	public ArrayList getRecords() {
		return records;
	}

}
