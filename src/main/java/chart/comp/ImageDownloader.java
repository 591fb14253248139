/*
 * Loads images by URL into ImageViews with a two-level memory cache. displayImage looks first in
 * an access-ordered strong cache, whose entries beyond ten move into a static soft-reference map,
 * and then in that map. On a miss it starts a load whose style depends on mode. In CORRECT mode
 * the view gets a placeholder drawable holding the BitmapLoadTask, so getTask and cancelPrevious
 * can find and cancel a stale download when the view is reused. Each displayImage call restarts a
 * ten-second timer that empties both caches.
 */
package chart.comp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.chart.util.ChartUtil;

public class ImageDownloader {

	/**
	 * BitmapLoadTask reads it too; it picks the loading style and the HTTP client.
	 */
	DownloadState mode = DownloadState.CORRECT;
	private Bitmap loadingBitmap = null;

	/**
	 * Null bitmaps from failed or cancelled loads are not stored, so the next request retries the
	 * download.
	 */
	void putCache(String url, Bitmap bitmap) {
		if(bitmap != null) {
			synchronized(cache) {
				cache.put(url, bitmap);
			}
		}
	}

	/**
	 * Looks in the strong cache first, then the soft map. A soft entry whose bitmap was reclaimed
	 * is removed. The null-url guard is needed because ConcurrentHashMap rejects null keys.
	 */
	private Bitmap getCached(String url) {
		Bitmap cached;
		synchronized(cache)
		{
			cached = (Bitmap) cache.get(url);
			if(cached != null) {
				// 아래코드는 최근에 사용된 항목을 제일 나중으로 옮겨준다
				cache.remove(url);
				cache.put(url, cached);
				return cached;
			}
		}

		SoftReference bitmapReference = url == null ? null : (SoftReference) softCache.get(url);
		if(bitmapReference != null) {
			cached = (Bitmap)bitmapReference.get();
			if(cached != null) {
				return cached;
			} else
				softCache.remove(url);
		}
		return null;
	}

	/**
	 * Access-ordered LinkedHashMap with initial capacity 5; LruBitmapCache moves the eldest entry
	 * into softCache once the size passes 10.
	 */
	private final HashMap cache = new LruBitmapCache(this,5,0.75F,true);
	private final Handler handler = new Handler();
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(5);
	private final Runnable clearTask = new CacheClearTask(this);

	/**
	 * Returns the task held by the view's placeholder drawable, or null for a null view or any
	 * other drawable, such as a finished bitmap.
	 */
	static BitmapLoadTask getTask(ImageView view) {
		BitmapLoadTask task = null;
		if(view != null) {
			Drawable drawable = view.getDrawable();
			if(drawable instanceof WeakImageDrawable) {
				WeakImageDrawable downloadedDrawable = (WeakImageDrawable)drawable;
				task = downloadedDrawable.getHolder();
			}
		}
		return task;
	}

	// 화면에 나와있는 이미지뷰를 이용한다
	private void startLoad(String url, ImageView imageView) {
		if(url == null) {
			imageView.setImageDrawable(null);
			return;
		}
		if(!cancelPrevious(url, imageView))
			return;
		// NO_ASYNC_TASK downloads on the calling thread. NO_DOWNLOADED_DRAWABLE runs the task
		// without a placeholder, so getTask cannot find it later. CORRECT installs the placeholder
		// before execute, so the task is registered before its result arrives.
		switch(mode)
		{
		case NO_ASYNC_TASK:
			Bitmap bmp = downloadBitmap(url);
			putCache(url, bmp);
			imageView.setImageBitmap(bmp);
			break;
		case NO_DOWNLOADED_DRAWABLE:
			imageView.setMinimumHeight(156);
			new BitmapLoadTask(this, imageView).execute(new String[] {
					url
			});
			break;
		case CORRECT:
			BitmapLoadTask task = new BitmapLoadTask(this, imageView);
			WeakImageDrawable downloadedDrawable = new WeakImageDrawable(task,loadingBitmap);
			imageView.setImageDrawable(downloadedDrawable);
			imageView.setMinimumHeight(156);
			task.execute(new String[] {
					url
			});
			break;
		default:
			break;
		}
	}
	/**
	 * Returns false only when the view already has a pending task for the same URL, so no second
	 * download starts. A task for another URL or no URL is cancelled, and the method returns true.
	 */
	private static boolean cancelPrevious(String url, ImageView imageView) {
		boolean ret = true;
		BitmapLoadTask task = getTask(imageView);
		if(task != null)
		{
			String previous = task.url;
			if(previous == null || previous.equals(url) == false)
			{
				task.cancel(true);
			}
			else
				ret = false;
		}
		return ret;
	}
	/**
	 * Removing before posting keeps a single pending clear, so the caches empty 10000 ms after the
	 * latest call.
	 */
	private void scheduleClear() {
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 10000L);
	}

	/**
	 * Returns null on a non-200 status, on any exception or when the body cannot be decoded. On
	 * exceptions the request is aborted, and an AndroidHttpClient is closed in finally.
	 */
	Bitmap downloadBitmap(String url) {
		HttpClient httpClient = null;
		if(mode == DownloadState.NO_ASYNC_TASK)
			httpClient = new DefaultHttpClient();
		else
			httpClient = AndroidHttpClient.newInstance("Android");

		HttpGet getRequest = new HttpGet(url);
		Bitmap bitmap = null;

		try
		{
			HttpResponse response = httpClient.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == 200) {
				HttpEntity entity = response.getEntity();
				if(entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();
						android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
						// Decodes at a quarter of each dimension: an 800x600 image becomes
						// 200x150, one sixteenth of the pixels.
						options.inSampleSize = 4;
						bitmap = BitmapFactory.decodeStream(new SkipSafeInputStream(inputStream), null, options);
					} finally {
						if(inputStream != null)
							inputStream.close();
						entity.consumeContent();
					}
				}
			} else
			{
				Log.w("ImageDownloader", (new StringBuilder("Error ")).append(statusCode).append(" while retrieving bitmap from ").append(url).toString());
				return null;
			}
		} catch(IOException ee)
		{
			getRequest.abort();
			Log.w("ImageDownloader", (new StringBuilder("I/O error while retrieving bitmap from ")).append(url).toString(), ee);
			return null;
		} catch(IllegalStateException ee)
		{
			getRequest.abort();
			Log.w("ImageDownloader", (new StringBuilder("Incorrect URL: ")).append(url).toString());
			return null;
		} catch(Exception e)
		{
			getRequest.abort();
			Log.w("ImageDownloader", (new StringBuilder("Error while retrieving bitmap from ")).append(url).toString(), e);
			return null;

		} finally {
			if(httpClient instanceof AndroidHttpClient)
				((AndroidHttpClient)httpClient).close();
		}
		return bitmap;
	}
	public void clearCache() {
		cache.clear();
		softCache.clear();
	}
	/**
	 * On a cache hit, cancelPrevious still runs so an older task for another URL cannot overwrite
	 * the cached image later; its return value is not needed there.
	 */
	public void displayImage(String url, ImageView imageView) {
		scheduleClear();
		Bitmap handle = getCached(url);
		// Rebuilt on every call before startLoad, which uses it as the CORRECT-mode placeholder
		// image.
		loadingBitmap = ChartUtil.drawTextOnBitmap(null, 100, 12, "downloading...", 20, 20, 0, Color.WHITE);
		if(handle == null) {
			startLoad(url, imageView);
		} else
		{
			cancelPrevious(url, imageView);
			imageView.setImageBitmap(handle);
		}
	}
}
