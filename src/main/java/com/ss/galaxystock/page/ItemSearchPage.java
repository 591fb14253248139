/*
 * Runs the item search screen, which sets up an ItemSearchView from intent extras and can start
 * voice input whose first result becomes the search text. When CommonUtil.isSyncRequired is true
 * at creation, the page shows a progress overlay and starts a network request. The loggedIn flag
 * holds that result and blocks the menu and back keys; the two-argument NetworkEvent hides the
 * overlay, posts a list refresh and clears the flag. onNewIntent repeats most of the creation
 * setup, but caller values 1 and 2 take their own branches.
 */
package com.ss.galaxystock.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.GlobalMenuLayout.Callbacks;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.ItemSearchView;
import com.ss.galaxystock.support.HTSReceiverPage;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class ItemSearchPage extends BaseActivity implements View.OnClickListener, Callbacks, NetworkEventListener {
    Context context;

    /**
     * Task from the latest requestItemData call, kept so that a repeat call can cancel it first.
     */
    private NetworkTask itemRequest = null;
    /**
     * True while the startup sync is pending; set in onCreate and cleared by the two-argument
     * NetworkEvent.
     */
    private boolean loggedIn = false;

    ItemSearchView listContainer;
    Intent intent;
    TextView loadingText;
    ProgressBar progressBar;
    View layoutProgress;

    @Override
    public void NetworkEvent(boolean result, String eventCode, String eventTrAlias, String eventString, Object requestData) {
    }

    /**
     * The overlay is hidden and a refresh posted only while the flag is still set; later events
     * just reset it. Posting through the view runs the refresh on the UI thread.
     */
    @Override
    public void NetworkEvent(boolean result, String eventCode) {
        if(loggedIn) {
            if (layoutProgress != null) {
                layoutProgress.setVisibility(View.GONE);
                layoutProgress.post(new ItemSearchRefreshRunnable(this));
            }
        }
        loggedIn = false;
    }

    /**
     * Asks the speech recognizer for one free-form ko-KR result with the edit_tts prompt; the
     * answer arrives in onActivityResult under request code 1234.
     */
    public void startVoiceSearch()
    {
        Intent speechrecognizerintent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        speechrecognizerintent.putExtra(
                RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());

        speechrecognizerintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "ko-KR");

        speechrecognizerintent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getResources().getString(R.string.edit_tts));

        speechrecognizerintent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        speechrecognizerintent.putExtra(
                RecognizerIntent.EXTRA_MAX_RESULTS, 1);

        try {
            ((BaseActivity)context).startActivityForResult(speechrecognizerintent, 1234);
        } catch (ActivityNotFoundException e) {
            // No speech recognition activity on this device; voice input is skipped.
        }
    }

    /**
     * Can be called from any thread because the update is posted to the overlay view, e.g.
     * progress 40 sets the bar to 40 and appends " (40%)" to the loading text.
     */
    public void updateProgress(final int progress) {
        layoutProgress.post(new ProgressUpdateRunnable(this, progress));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 1234, the voice search, is handled; on RESULT_OK the first match replaces
        // the search text.
        switch(requestCode) {
            case 1234:
                if(resultCode==RESULT_OK){
                    ArrayList<String> matches =data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    listContainer.setSearchText(matches.get(0));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.context = this;

        // Read before the views are built; it decides later whether the overlay shows and the
        // request starts.
        loggedIn = CommonUtil.isSyncRequired(this);
        setContentView(R.layout.item_search_page);
        listContainer = (ItemSearchView)findViewById(R.id.item_search_page);

        layoutProgress = findViewById(R.id.layout_progress);
        // A click listener with an empty handler makes the overlay consume taps so they do not
        // reach the views beneath it.
        layoutProgress.setOnClickListener(this);

        loadingText = (TextView)findViewById(R.id.loadingText);
        progressBar = (ProgressBar)findViewById(R.id.pBarOverallStatus);

        intent = getIntent();
        // Without extras the view is only bound, given an empty uid and reloaded.
        if(intent.getExtras() != null) {
            listContainer.bindViews(context, listContainer);

            // searchItem defaults to 0; -1 keeps the view's own initial type.
            int searchItem = intent.getExtras().getInt("send_intent_search_item", 0);
            // Any nonzero tech calls setInitOnly(1); tech 1 applies techDega as an extra after the
            // reload, and 2 does the same and then opens the recognizer.
            final int tech = intent.getExtras().getInt("send_intent_tech");
            final String techDega = intent.getExtras().getString("send_intent_tech_dega");
            if (-1 != searchItem) {
                listContainer.setInitType(searchItem);
            }
            if(0 != tech) {
                listContainer.setInitOnly(1);
            }
            String g_id = intent.getExtras().getString("send_intent_g_id");
            if(g_id != null) {
                listContainer.setFromUid(g_id);
            } else {
                listContainer.setFromUid("");
            }
            listContainer.reload();
            if(tech == 1) {
                listContainer.setExtra(true, techDega);
            }  else if(tech == 2) {
                listContainer.setExtra(true, techDega);
                startVoiceSearch();
            }

            boolean alarm = intent.getExtras().getBoolean("send_intent_search_item_alarm");
            listContainer.setBoolForAlarm(alarm);
        } else {
            listContainer.bindViews(context, listContainer);
            listContainer.setFromUid("");
            listContainer.reload();
        }

        listContainer.setCheckHostItemListener(new HostItemCheckListener(this));

        if(loggedIn) {
            layoutProgress.setVisibility(View.VISIBLE);
            requestItemData();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

        listContainer.removeCue();
	}

	@Override
	public void onGnbBack() {
		// Does nothing until a global menu layout has been assigned, as onKeyDown does.
		if(GlobalMenuLayout.gnbLayout != null)
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();

	}

	@Override
	public void onGnbMenuSelected(View view, int index) {
		// Index 0 opens screen 1003; 1 and 2 push menus A2200 and A2000, the latter with null
		// instead of an empty string.
		switch(index) {
		case 0:
		    SSIntent intent = new SSIntent();
		    intent.setScreenNo(this, 1003);
            openActivity(intent);

            break;
		case 1:		// 관심
			goPushMenu("A2200", "");

			break;
		case 2:		// 현재가
			goPushMenu("A2000", null);

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the sync flag is set, the menu and back keys are consumed with no action.
		// Otherwise menu builds a three-icon global menu, registers this page for its callbacks
		// and opens screen 9500, and back goes to onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(!loggedIn) {
				GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
				GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch,
						R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now});
				GlobalMenuLayout.gnbLayout.setCalbacks(this);
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 9500);
				openActivity(intent);
			}

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!loggedIn)
				super.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Only the field is replaced; getIntent() still returns the launching intent.
        this.intent = intent;
        if(this.intent.getExtras() != null) {
            // Caller 1 reloads and selects the first category, caller 2 shows a fixed toast, and
            // anything else reapplies the onCreate extras without rebinding or reloading.
            int caller = intent.getExtras().getInt(HTSReceiverPage.callerExtra, 0);
            if (caller==1) {
                listContainer.reloadData();
                listContainer.selectCategory(0);
            } else if (caller==2) {
                CommonUtil.makeToast(context, "메뉴 > 지원센터 > 설정에서 다시 사용할 수 있습니다.", 0).show();
            } else {
                int searchItem = this.intent.getExtras().getInt("send_intent_search_item", 0);
                final int tech = this.intent.getExtras().getInt("send_intent_tech");
                final String techDega = this.intent.getExtras().getString("send_intent_tech_dega");
                if (-1 != searchItem) {
                    listContainer.setInitType(searchItem);
                }
                if (0 != tech) {
                    listContainer.setInitOnly(1);
                }
                String g_id = this.intent.getExtras().getString("send_intent_g_id");
                if (g_id != null) {
                    listContainer.setFromUid(g_id);
                } else {
                    listContainer.setFromUid("");
                }
                if (tech == 1) {
                    listContainer.setExtra(true, techDega);
                } else if (tech == 2) {
                    listContainer.setExtra(true, techDega);
                    startVoiceSearch();
                }
            }
        } else {
            // With no extras the uid and extra are cleared, then data reloads and category 0 is
            // selected.
            listContainer.setFromUid("");
            listContainer.setExtra(false, "");
            listContainer.reloadData();
            listContainer.selectCategory(0);
        }
	}

    @Override
    protected void onPause() {
        super.onPause();
        listContainer.onSearchEnd();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the page returns from a stopped state, not on its first start.
        listContainer.clearSearch();

    }

    @Override
	protected void onResume() {
		super.onResume();
        listContainer.refresh();
        PrefUtil.setIntPref(this, "page_select", 0);
	}


    private void requestItemData() {
        // Any earlier task is cancelled before a new one replaces it; results return through
        // NetworkEvent.
        if(itemRequest != null)
            CommonUtil.cancelTask(itemRequest);

        itemRequest = new NetworkTask(this, mUIHandler);
        itemRequest.setForceUpdate(false);
        itemRequest.setEventListener(this);
        itemRequest.requestNetwork("0", "0", null, null);
    }

}
