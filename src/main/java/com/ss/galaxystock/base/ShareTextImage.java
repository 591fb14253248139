/*
 * Renders multi-line text as black lines on a white bitmap, saves it as a JPEG, and returns the
 * file path, or null on failure. createTxtImage stores the split lines and calls onDraw on its own
 * bitmap canvas, and onDraw stacks the lines through drawString. getImageHeight measures the same
 * lines at the same text size.
 */
package com.ss.galaxystock.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ShareTextImage
  extends View
{
  private final int FONT_SIZE = 12;
  private Paint paint = new Paint();
  private Context context = null;
  private String[] textLines = null;
  
  public ShareTextImage(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
  }
  
  private int pxFromDp(float paramFloat)
  {
    return (int)(paramFloat * getContext().getResources().getDisplayMetrics().density);
  }
  
  public String createTxtImage(String paramString, int paramInt1, int paramInt2)
  {
    // split drops trailing empty strings, so blank lines at the end add no height here or in
    // getImageHeight.
    this.textLines = paramString.split("\n");
    Bitmap localBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    // Cleared first, then painted white by onDraw, so the JPEG, which has no alpha, gets a white
    // background.
    localCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    onDraw(localCanvas);
    FileOutputStream localFileOutputStream = null;
    try
    {
      String baseDir = this.context.getFilesDir().getAbsolutePath();
      File localFile = Environment.getExternalStorageDirectory();
      // Uses the app's cache folder on external storage when it is readable, otherwise the
      // internal files directory.
      if (localFile.canRead()) {
        baseDir = localFile + "/Android/data/" + this.context.getApplicationInfo().packageName + "/cache";
      }
      String str = baseDir + File.separator + "acmeSnapShot.nomedia";
      File snapshotDir = new File(str);
      if (!snapshotDir.exists()) {
        snapshotDir.mkdirs();
      }
      String filePath = str + File.separator + "snapshot_txt.jpg";
      File imageFile = new File(filePath);
      // Every call writes the same file name; createNewFile does nothing if the file exists and
      // the stream truncates it, so the previous image is replaced.
      imageFile.createNewFile();
      localFileOutputStream = new FileOutputStream(imageFile);
      localBitmap.compress(Bitmap.CompressFormat.JPEG, 90, localFileOutputStream);
      localFileOutputStream.flush();
      return filePath;
    }
    catch (Exception localException)
    {
      // Any failure, such as a folder that could not be made, returns null.
      localException.printStackTrace();
      return null;
    }
    finally
    {
      if (localFileOutputStream != null) {
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localCloseException) {}
      }
    }
  }
  
  int drawString(Canvas paramCanvas, String paramString, float paramFloat1, float paramFloat2)
  {
    this.paint.setTextAlign(Paint.Align.LEFT);
    this.paint.setTextSize(pxFromDp(FONT_SIZE));
    Rect localRect = new Rect();
    this.paint.getTextBounds(paramString, 0, paramString.length(), localRect);
    // The y passed in is the bottom of the previous line; adding this line's bound height gives
    // its baseline, which is also returned as the next y.
    paramFloat2 += localRect.height();
    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.paint.setColor(Color.BLACK);
    paramCanvas.drawText(paramString, paramFloat1, paramFloat2, this.paint);
    return (int)paramFloat2;
  }
  
  public int getImageHeight(String paramString)
  {
    int i = 0;
    this.textLines = paramString.split("\n");
    int j = 0;
    this.paint.setTextSize(pxFromDp(FONT_SIZE));
    if ((this.textLines != null) && (this.textLines.length > 0)) {
      while (j < this.textLines.length)
      {
        // Blank lines count as 20 px. For example, "A\n\nB" with 16 px text lines gives 16 + 20 +
        // 16 + 100 = 152.
        if (this.textLines[j].trim().length() == 0) {
          i += 20;
        } else {
          Rect localRect = new Rect();
          this.paint.getTextBounds(this.textLines[j], 0, this.textLines[j].length(), localRect);
          i += localRect.height();
        }
        j += 1;
      }
    }
    return i + 100;
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    this.paint.setAntiAlias(true);
    // -1 is 0xFFFFFFFF, opaque white.
    paramCanvas.drawColor(-1);
    if ((this.textLines != null) && (this.textLines.length > 0))
    {
      int j = 0;
      int i = 0;
      while (i < this.textLines.length)
      {
        if (this.textLines[i].trim().length() == 0) {
          j += 20;
        } else {
          // Text starts 20 px from the left edge; blank lines move y down 20 px without drawing.
          j = drawString(paramCanvas, this.textLines[i], 20.0F, j);
        }
        i += 1;
      }
    }
  }
}
