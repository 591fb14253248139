package chart.comp;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

// Lru = 좀전에 액세스한 적이 없는 순으로
// 사용도가 낮은 이미지를 삭제하고 메모리를 확보하는데 사용한다
class LruBitmapCache extends LinkedHashMap {

	final ImageDownloader owner;

	/**
	 * Third argument true gives access order, which removeEldestEntry relies on.
	 */
	LruBitmapCache(ImageDownloader owner, int i, float f, boolean flag) {
		super(i, f, flag);

		this.owner = owner;
	}

	protected boolean removeEldestEntry(Map.Entry entry)
	{
		boolean ret;
		// Above 10 entries the eldest is evicted, but it is kept as a soft reference. The initial
		// capacity of 5 is not a limit.
		if(size() > 10)
		{
			// 오래된 항목을 소프트 참조 캐시로 옮긴다
			ImageDownloader.softCache.put((String)entry.getKey(), new SoftReference((Bitmap)entry.getValue()));
			ret = true;
		} else
			ret = false;
		return ret;
	}
}
