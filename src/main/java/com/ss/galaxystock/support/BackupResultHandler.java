/*
 * Handles backup and restore events for BackupPage, chosen by message code. Code 1 saves the
 * last-backup text and opens a confirmation popup, for backup when menuMode is 0 and for restore
 * otherwise, or an error popup when there is nothing to restore. Each popup's clicks go back to
 * the page as its PopupCloseListener. Code 2 ends a restore: it dismisses the progress popup,
 * copies the fetched settings into preferences on success, records the restore time, shows a toast
 * and finishes the page. Code 8 does the same for a backup, recording the backup time.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class BackupResultHandler extends Handler {
	final BackupPage page;

	BackupResultHandler(BackupPage page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// handler로 들어오는 값이 1일때, 백업/복원 선택 팝업으로 나감
			if (BackupPage.mContext instanceof BackupPage) {
				PrefUtil.setStringPref(BackupPage.mContext, "backuptime", page.lastBackupText);
				if (page.menuMode == 0) {
					// 백업하기
			        String body = String.format(" 단말기 교체나 앱 재설치 시 설정내용을 서버에 올린 후 가져오기 할 수 있습니다. %s 계정에 백업을 진행하시겠습니까?", page.accountEmail);
					PopupDialog popup = new PopupDialog(BackupPage.mContext, R.layout.backup_popup, 1);
					// The values 1000 here and 2000 below tell the backup and restore
					// confirmations apart.
					popup.initPopupTime("백업하기", body, page.lastBackupText, "취소", "백업", 1000);
					popup.setOnPopupClickListener((PopupCloseListener)BackupPage.mContext);
					popup.show();
				} else {
					// 복원하기
					if (page.lastBackupText.length() == 0 || page.lastBackupText.equals("최근 백업한 기록이 없습니다.")) {
				        PopupDialog popup = new PopupDialog(BackupPage.mContext);
				        popup.initPopup("오류", "복원할 관심종목 및 환경 설정이 없습니다.", "확인", 3000);
				        popup.setOnPopupClickListener((PopupCloseListener)BackupPage.mContext);
				        popup.show();
					} else {
				        // A null or empty stored restore time is replaced by the no-history
				        // message, so the popup always has a time line to show.
				        String restoreTime = PrefUtil.getStringPref(BackupPage.mContext, "restoretime");
			        	if (restoreTime != null) {
			        		if (restoreTime.length() == 0) {
			        			restoreTime = "최근 복원한 기록이 없습니다.";
			        		}
				        } else {
				        	restoreTime = "최근 복원한 기록이 없습니다.";
				        }						
				        
				        String body = String.format("%s계정에 관심종목 및 환경 설정 내용을 가져옵니다.\r\n복원을 진행 하시겠습니까?", page.accountEmail);
						PopupDialog popup = new PopupDialog(BackupPage.mContext, R.layout.backup_popup, 1);
						popup.initPopupTime("복원하기", body, restoreTime, "취소", "복원", 2000);
						popup.setOnPopupClickListener((PopupCloseListener)BackupPage.mContext);
				        popup.show();
					}
				}
			}
        // 프로그래스 팝업의 다운로드 및 업로드의 작업 콜백 핸들러
		} else if (msg.what == 2) {
			// A cancelled restore is ignored entirely: there is no dismissal, no toast and no
			// finish here.
			if (!page.cancelled) {
				// Any exception while dismissing or parsing, such as a non-numeric field or fewer
				// than nine widget ids, is swallowed and leaves the later prefs unwritten; the
				// toast below depends only on arg1.
				try {
					if (page.progressPopup != null) {
						page.progressPopup.dismiss();
					}
					// An arg1 of 1 means success; the backupInfo fields carry the saved settings,
					// and each is parsed as an int before being stored.
					if (msg.arg1 == 1) {
						PrefUtil.setIntPref(BackupPage.mContext, "keepScreen", Integer.parseInt(page.backupInfo.getStockCode()));
						PrefUtil.setIntPref(BackupPage.mContext, "interest_info_set", Integer.parseInt(page.backupInfo.getCurrency()));
	                    PrefUtil.setIntPref(BackupPage.mContext, "push_info_set", Integer.parseInt(page.backupInfo.getCashValue()));
	                    PrefUtil.setIntPref(BackupPage.mContext, "updateCycleAuto", Integer.parseInt(page.backupInfo.getDetail()));
	                    
	                    // The unit field holds pipe-separated widget ids, so "a|b|c|d|e|f|g|h|i"
	                    // is stored as widget_id_0 through widget_id_8.
	                    String[] widgetIdList = page.backupInfo.getUnit().split("[|]");
	                    for (int i = 0; i < 9; i++) {
	                    	PrefUtil.setStringPref(BackupPage.mContext, "widget_id_" + i, widgetIdList[i]);
	                    }   	
					}
				} catch (Exception e) {
				}
				
				if (msg.arg1 == 1) {
                	// This stamp becomes the restore time that the next restore confirmation
                	// shows.
                	String restoreTime = "최근 가져온 시간 " + CommonUtil.getCurrentTime("yyyy.MM.dd HH:mm");
                	PrefUtil.setStringPref(BackupPage.mContext, "restoretime", restoreTime);
                	CommonUtil.makeToast(BackupPage.mContext, "복원 완료", Toast.LENGTH_SHORT).show();
    			} else {
    				CommonUtil.makeToast(BackupPage.mContext, "복원 실패", Toast.LENGTH_SHORT).show();
    			}
				page.finish();
			}	
		} else if (msg.what == 8) {
			// Code 8 reports a finished backup and, unlike code 2, is not skipped when cancelled.
			if (page.progressPopup != null){
				page.progressPopup.dismiss();
        	}
        	if (msg.arg1 == 1) {
            	String backupTime = "최근 백업 시간 " + CommonUtil.getCurrentTime("yyyy.MM.dd HH:mm");
            	PrefUtil.setStringPref(BackupPage.mContext, "backuptime", backupTime);
            	CommonUtil.makeToast(BackupPage.mContext, "백업 완료", Toast.LENGTH_SHORT).show();
        	} else {
        		CommonUtil.makeToast(BackupPage.mContext, "백업 실패", Toast.LENGTH_SHORT).show();
        	}
        	page.finish();
        }
	}	
	
}
