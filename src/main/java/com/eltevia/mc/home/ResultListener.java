/*
 * Callback that receives a result either as one RecordBuffer or as a list.
 */
package com.eltevia.mc.home;

import com.eltevia.mc.crypto.RecordBuffer;

import java.util.ArrayList;

public interface ResultListener {
	void onResult(RecordBuffer recordBuffer );
	void onListResult(ArrayList retList) ;
}
