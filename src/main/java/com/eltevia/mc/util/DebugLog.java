/*
 * Gates Android log output. The general methods log only when the static level equals 1. The
 * socket methods each test one bit of ErrorMessages.socketDebug (0x01 to 0x20), so each channel
 * can be switched on separately. The socket debug methods skip a null tag or message, the error
 * methods skip only a null message, and debug and debugTagged log a marker line for a null
 * message.
 */
package com.eltevia.mc.util;

import android.util.Log;

import com.eltevia.mc.net2.ErrorMessages;

public class DebugLog {
    
    /**
     * The default of 0 silences debug, debugTagged, info and logTab; set it to 1 to enable them.
     */
    public static int level = 0;

    public static void debug( String msg)
    {
    		if ( level ==1 ){
		        if( msg != null )
		        {
		            Log.d( "galaxyStock", msg);
		        }
		        else
		        {
		        	Log.d( "galaxyStock", "############ NULL");
		        }
    		}
    }
    public static void debugTagged(final String tag, final String msg) {
    	if ( level == 1) {
	        if (msg != null) {
	            Log.d(tag, msg);
	        } else {
	        	Log.d(tag, "############ NULL");
	        }
    	}
    }

	/**
	 * info and logTab share one tag so push-handling logs read as one stream, with logTab
	 * indenting detail lines by a tab.
	 */
	public static void info(String msg) {
		if ( level == 1) {
			Log.i("C2DM", msg);
		}
    }
    
	public static void logTab(String msg) {
		if ( level == 1) {
			Log.d("C2DM", "\t" + msg);
		}
    }
	
    // Socket logs are enabled per bit of ErrorMessages.socketDebug.
    public static void debugSocket1( String tag, String msg)
    {
        // Checks bit 0x01; a null tag or a null message skips the log.
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x01) > 0 )
        {
            if( msg != null )
            {
                Log.d( "SBSocket",  tag + ", "+ msg);
            }
        }
    }
    
    public static void errorSocket1( String tag, String msg)
    {
        // Unlike debugSocket1, a null tag still logs and is printed as "null".
        if( (ErrorMessages.socketDebug & 0x01) > 0 )
        {
            if( msg != null )
            {
                Log.e( "SBSocket",  tag + ", "+ msg);
            }
        }
    }

    
    public static void debugSocket2( String tag, String msg)
    {
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x02) > 0 )
        {
            if( msg != null )
            {
                Log.d( "SBSocket", tag + ", " + msg);
            }
        }
    }

    public static void errorSocket2( String tag, String msg)
    {
        if( (ErrorMessages.socketDebug & 0x02) > 0 )
        {
            if( msg != null )
            {
                Log.e( "SBSocket", tag + ", " + msg);
            }
        }
    }

    public static void debugSocket4( String tag, String msg)
    {
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x04) > 0 )
        {
            if( msg != null )
            {
                Log.d( "SBSocket",  tag + ", "+ msg);
            }
        }
    }
    /**
     * Each method tests only its own bit; socketDebug set to 0x0A, for example, enables
     * debugSocket2, errorSocket2 and debugSocket8 and nothing else.
     */
    public static void debugSocket8( String tag, String msg)
    {
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x08) > 0 )
        {
            if( msg != null ) 
            {
                Log.d( "SBSocket", tag + ", " + msg);
            }
        }
    }
    
    public static void debugSocket16( String tag, String msg)
    {
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x10) > 0 )
        {
            if( msg != null )
            {
                Log.d( "SBSocket",  tag + ", "+ msg);
            }
        }
    }

    public static void debugSocket32( String tag, String msg)
    {
        if( tag != null && 
           (ErrorMessages.socketDebug & 0x20) > 0 )
        {
            if( msg != null )
            {
                Log.d( "SBSocket", tag + ", " + msg);
            }
        }
    }
    
    public static void errorSocket32( String tag, String msg)
    {
        if( (ErrorMessages.socketDebug & 0x20) > 0 )
        {
            if( msg != null )
            {
                Log.e( "SBSocket", tag + ", " + msg);
            }
        }
    }
    
    static long lastLogTime = 0;
    

}
