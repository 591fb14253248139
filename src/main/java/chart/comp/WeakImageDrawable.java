/*
 * BitmapDrawable that draws the DrawableIds.loadimg resource, decoded with the resources of the
 * task's image view. It holds the owning BitmapLoadTask only through a weak reference.
 */
package chart.comp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.chart.DrawableIds;

import java.lang.ref.WeakReference;

class WeakImageDrawable extends BitmapDrawable
{

	public WeakImageDrawable(BitmapLoadTask holder, Bitmap bitmap) {
		// holder.imageRef must still yield an ImageView at this point, or getResources throws
		// NullPointerException.
		super(BitmapFactory.decodeResource(((ImageView) holder.imageRef.get()).getResources(), DrawableIds.loadimg));
		holderRef = new WeakReference<BitmapLoadTask>(holder);
	}
	
	public BitmapLoadTask getHolder()
	{
		// Returns null once the task has been garbage collected.
		return holderRef.get();
	}

	private final WeakReference<BitmapLoadTask> holderRef; 

}
