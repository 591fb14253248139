/*
 * Describes one device sound by media id, file path and title, and builds the list of them from
 * the internal audio store. loadAlarmSounds queries ringtone rows sorted by title, keeps those
 * with a path and a non-empty title, and closes the cursor in every case. An exception stops the
 * load and returns the sounds collected so far.
 */
package com.ss.galaxystock.priceAlarm;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

public class AlarmSoundInfo {

    String id = null;
    
    String path = null;
    
    String title = null;
    
    AlarmSoundInfo() {
        
    }
    
    AlarmSoundInfo(String id, String path, String title) {
        this.id = id;
        this.path = path;
        this.title = title;
    }
    
    public static ArrayList loadAlarmSounds(Context context) {
        ArrayList sounds = new ArrayList();
        Cursor c = null;
        // Only rows whose IS_RINGTONE is nonzero are returned by the query.
        String where = MediaStore.Audio.Media.IS_RINGTONE + " != 0";
        String[] projection = new String[] { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.IS_NOTIFICATION };
        
        try {
            c = context.getContentResolver().query(
                    MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                    projection,
                    where,
                    null,
                    MediaStore.Audio.Media.TITLE + " ASC");
 
           
            if (c.moveToFirst()) {
                int idIndex = c.getColumnIndex(MediaStore.Audio.Media._ID);
                int pathIndex = c.getColumnIndex(MediaStore.Audio.Media.DATA);
                // Entries are named from the TITLE column, whatever this index is called.
                int displayNameIndex = c.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int titleNameIndex = c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                
                do {
                    String soundId = c.getString(idIndex);
                    String path = c.getString(pathIndex);
                    String name = c.getString(displayNameIndex);
                    c.getString(titleNameIndex);
                    
                    // Rows without a path are logged and skipped; rows with a null or empty title
                    // are skipped silently.
                    if (path == null || path.length() <= 0) {
                        Log.e("AlarmSoundInfo", "loadAlarmSound(), path null");
                    }
                    else if (!"".equals(name) && name != null) {
                        sounds.add(new AlarmSoundInfo(soundId, path, name));
                    }
                } while (c.moveToNext());
            }
            
        } catch (Exception e) {
            // Any failure, including a null cursor reaching moveToFirst, returns the partial list;
            // finally still closes the cursor.
            return sounds;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        
        return sounds;
    }
    
    public String getPath() {
        return path;
    }
    
    public String getTitle() {
        return title;
    }
}
