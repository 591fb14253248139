/*
 * Handles a pick in the PDF viewer popup by opening the saved file in the chosen app. It builds an
 * explicit VIEW intent with type application/pdf and a file Uri made from the stored folder and
 * name.
 */
package com.ss.galaxystock.news;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.List;

class PdfViewerChooserListener
  implements AdapterView.OnItemClickListener
{
  final NewsPage page;
  private final List resolveInfos;
  private final String folder;
  private final String fileName;
  
  PdfViewerChooserListener(NewsPage paramNewsPage, List paramList, String paramString1, String paramString2)
  {
    this.page = paramNewsPage;
    this.resolveInfos = paramList;
    this.folder = paramString1;
    this.fileName = paramString2;
  }
  
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // While the popup is collapsed, the row at position maxVisibleItems only dismisses it. For
    // example, with 4 visible apps, position 4 closes the popup.
    if ((this.page.sharePopup.collapsed) && (paramInt == this.page.sharePopup.maxVisibleItems))
    {
      this.page.sharePopup.dismiss();
    }
    else
    {
      // The position indexes resolveInfos directly, so the list's order must match the popup's
      // rows.
      ResolveInfo localResolveInfo = (ResolveInfo)this.resolveInfos.get(paramInt);
      Uri localUri = Uri.fromFile(new File(this.folder, this.fileName));
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.setClassName(localResolveInfo.activityInfo.packageName, localResolveInfo.activityInfo.name);
      localIntent.setDataAndType(localUri, "application/pdf");
      this.page.startActivity(localIntent);
    }
  }
}
