/*
 * Three fixed states, compared by identity like any enum constant.
 */
package chart.comp;

public enum DownloadState {
  NO_ASYNC_TASK,
  NO_DOWNLOADED_DRAWABLE,
  CORRECT
}
