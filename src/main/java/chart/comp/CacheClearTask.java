/*
 * Runnable that empties both image caches when the delayed clear fires.
 */
package chart.comp;

class CacheClearTask implements Runnable {

	final ImageDownloader owner;

	CacheClearTask(ImageDownloader owner) {
		this.owner = owner;
	}

	public void run()
	{
		owner.clearCache();
	}
}
