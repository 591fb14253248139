/*
 * Handles clicks in the share popup menu. The clicked view's tag indexes the list of resolved
 * share activities, and the handler builds an intent aimed at that exact activity, starts it and
 * then dismisses the popup. The chosen package decides the intent's shape. One package gets a
 * multiple-send of images, another gets plain text only, and all others get the image file plus
 * text. Shared text always has the app's link appended.
 */
package com.ss.galaxystock.base;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.ss.galaxystock.component.view.PairPopupMenu;
import com.eltevia.mc.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ShareTargetClickListener
        implements View.OnClickListener {
    final BaseActivity activity;
    private final List activities;
    private final String text;
    private final String FILE_PATH;
    private final PairPopupMenu quickAction;

    ShareTargetClickListener(
            final BaseActivity activity,
            final List activities,
            final String text,
            final String FILE_PATH,
            final PairPopupMenu quickAction) {
        this.activity = activity;
        this.activities = activities;
        this.text = text;
        this.FILE_PATH = FILE_PATH;
        this.quickAction = quickAction;
    }

    public void onClick(View view) {
        Intent intent;
        // The tag must be an Integer that is a valid index into activities; it is unboxed and used
        // without a range check.
        int tag = (Integer) view.getTag();
        ResolveInfo resolveInfo = (ResolveInfo) activities.get(tag);
        if (resolveInfo.activityInfo.packageName.equals("com.facebook.katana")) {
            // Facebook gets the text rendered as an extra image next to the shared file
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            intent.setType("image/jpeg");
            ArrayList images = new ArrayList();
            // Null or blank text adds no text image, so only the file at FILE_PATH is sent.
            // Otherwise the rendered text image, when one is created, is listed ahead of that
            // file.
            if ((this.text != null) && (this.text.trim().length() > 0)) {
                ShareTextImage textImage = new ShareTextImage(BaseActivity.mContext);
                final int height = textImage.getImageHeight(text);
                String imageFilePath = textImage.createTxtImage(this.text + "http://m.stockapp.example", CommonUtil.getScreenWidth(BaseActivity.mContext), height);
                // createTxtImage can return null, and then only the main file is shared.
                if (imageFilePath != null) {
                    images.add(Uri.fromFile(new File(imageFilePath)));
                }
            }
            images.add(Uri.fromFile(new File(this.FILE_PATH)));
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            // For this one package no file is attached and the type is text/plain, so only the
            // subject and text are sent.
            if (!resolveInfo.activityInfo.packageName.equals("com.sec.android.widgetapp.diotek.smemo")) {
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.FILE_PATH)));
            } else {
                intent.setType("text/plain");
            }

            // Whitespace-only or null text is replaced by a fixed promotional message, while the
            // subject is the same in both branches.
            if ((text != null) && (text.trim().length() != 0)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, "증권정보 POP");
                intent.putExtra(Intent.EXTRA_TEXT, this.text + "http://m.stockapp.example");
            } else {
                intent.putExtra(Intent.EXTRA_SUBJECT, "증권정보 POP");
                intent.putExtra(Intent.EXTRA_TEXT, "실시간 주식시세는 물론 주요지수, 해외지수, 환율 정보까지!!" + "\n가온투자 " + "http://m.stockapp.example");
            }
        }

        activity.startActivity(intent);
        quickAction.dismiss();
    }
}
