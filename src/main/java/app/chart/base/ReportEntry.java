/*
 * Immutable record of one saved chart row. The constructor turns every null column into "", so the
 * getters never return null and callers such as ChartLoadView.confirm use getCodeName without a
 * check. Its argument order matches the first six columns of ChartLoadView's query.
 */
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
	private String codeName;
	private String title;

	public ReportEntry(String ownerId, String savedDate, String imagePath, String description,
			String codeName, String title) {
		// Cursor.getString gives null for an SQL NULL column; each such value becomes "".
		this.ownerId = ownerId == null ? "" : ownerId;
		this.savedDate = savedDate == null ? "" : savedDate;
		this.imagePath = imagePath == null ? "" : imagePath;
		this.description = description == null ? "" : description;
		this.codeName = codeName == null ? "" : codeName;
		this.title = title == null ? "" : title;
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

	public String getCodeName() {
		return codeName;
	}

	public String getTitle() {
		return title;
	}
}
