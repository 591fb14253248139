package app.chart.base;

/**
 * A saved chart as the load list shows it: who saved it and when, its thumbnail, its
 * description and its two titles (stock name and chart title).
 */
public class ReportEntry {
	private String ownerId;
	private String savedDate;
	private String imagePath;
	private String description;
	private String value1;
	private String value2;

	public ReportEntry(String ownerId, String savedDate, String imagePath, String description,
			String value1, String value2) {
		this.ownerId = ownerId == null ? "" : ownerId;
		this.savedDate = savedDate == null ? "" : savedDate;
		this.imagePath = imagePath == null ? "" : imagePath;
		this.description = description == null ? "" : description;
		this.value1 = value1 == null ? "" : value1;
		this.value2 = value2 == null ? "" : value2;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getSavedDate() {
		return savedDate;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getDescription() {
		return description;
	}

	public String getValue1() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}
}
