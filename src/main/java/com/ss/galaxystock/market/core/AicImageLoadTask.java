package com.ss.galaxystock.market.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.eltevia.mc.activity.R;

import java.io.InputStream;
import java.net.URL;

class AicImageLoadTask extends AsyncTask {
	final CoreBaseDetailViewAIC2 owner;

    int position;

    public AicImageLoadTask(CoreBaseDetailViewAIC2 owner, int position) {
    	super();
        this.owner = owner;
        this.position = position;
    }

    /**
     * Returns null when the URL is bad or reading or decoding fails; the error is printed, not
     * rethrown. The stream is closed after decoding.
     */
    protected Bitmap loadImage(String... param) {
        Bitmap bm = null;
        String imgUrl = param[0];

        try {
            owner.log("doInBackground :: " + imgUrl);
            URL url = new URL(imgUrl);
            InputStream iStream = url.openStream();
            try {
                bm = BitmapFactory.decodeStream(iStream);
            } finally {
                iStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    protected void showImage(Bitmap image) {
        try {
            // pendingTasks is looked up by the row position handed in at construction; a missing
            // entry skips everything.
            AicItemImageState itemImageState = (AicItemImageState) owner.pendingTasks.get(position);

            if (itemImageState != null) {
                // A failed load marks the state as no image (-1) and leaves the row's ImageView as
                // it was.
                if (image == null) {
                    itemImageState.setBitmap(null, -1);
                } else {
                    itemImageState.setBitmap(image, 1);

                    // Position is converted to an on-screen child index; a row scrolled out of
                    // view returns null.
                    View view = owner.listView.getChildAt(position - owner.listView.getFirstVisiblePosition());
                    if (view != null) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.investor_top3_img_0);
                        if (imageView != null) {
                            imageView.setImageBitmap(image);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... param) {
        // The image URL is the first argument.
        return loadImage((String) param[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread, so touching list views here is allowed.
        showImage((Bitmap) result);
    }
}
