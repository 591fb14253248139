/*
 * Downloads one bitmap off the UI thread through the owner's downloadBitmap, then on the UI thread
 * caches it and shows it in the view. The view is held weakly so a pending task does not keep it
 * alive. A cancelled result is treated as null, so putCache stores nothing.
 */
package chart.comp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask {

	final ImageDownloader owner;
	final WeakReference imageRef;
	String url;

	public BitmapLoadTask(ImageDownloader downloader, ImageView imageView) {

		super();
		owner = downloader;
		imageRef = new WeakReference(imageView);
	}

	protected Bitmap downloadImage(String urls[]) {

		Bitmap bmp;
		url = urls[0];
		bmp = owner.downloadBitmap(url);
		return bmp;
	}

	protected void displayResult(Bitmap result) {
		
		if(isCancelled())
			result = null;
		owner.putCache(url, result);
		if(imageRef != null) {
			ImageView imageView = (ImageView)imageRef.get();
			BitmapLoadTask holder = ImageDownloader.getTask(imageView);
			// In CORRECT mode only the task still held by the view's placeholder drawable may set
			// the image, so a reused view bound to a newer URL is not overwritten.
			if(imageView != null && (this == holder || owner.mode != DownloadState.CORRECT))
				imageView.setImageBitmap(result);
		}
	}

	protected Object doInBackground(Object aobj[]) {
		return downloadImage((String[])aobj);
	}

	protected void onPostExecute(Object obj) {
		displayResult((Bitmap)obj);
	}
}
