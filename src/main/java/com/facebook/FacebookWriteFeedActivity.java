/*
 * Lets the user type text and post it to the logged-in Facebook user's feed, with fixed event text
 * and fixed link, caption, name and picture fields added. onCreate wires the send button to
 * onClick, which calls sendFacebookFeed. That method shows a spinner through mProgressHandler
 * (message 1), builds a POST request to "me/feed" and runs it asynchronously, and the request
 * callback closes the spinner (message 0). The spinner is kept in a static field shared across
 * instances. onActivityResult and onSaveInstanceState pass their data to the active Session so its
 * state carries over.
 */
package com.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eltevia.mc.activity.R;

public class FacebookWriteFeedActivity extends Activity implements View.OnClickListener
{
    /**
     * Static, so it outlives any one activity instance; handler message 1 replaces it and any
     * other message dismisses it.
     */
    static ProgressDialog dlgProgress = null;
    private Button buttonSend;
	private EditText editText;

    private void sendFacebookFeed()
    {
        // Routed through the handler so the dialog is created and shown on the handler's thread
        // before the request starts.
        mProgressHandler.sendEmptyMessage(1);

		String strText = editText.getText().toString();

		// The typed text is followed by a blank line and the fixed event text, so an empty box
		// still posts the event text alone.
		String message = strText 
			+ "\n\n[찍기의 신 이벤트]\n매일 선정되는 종목 4개중 최고 등락율 종목을 맞추시면 당첨금 최대 100만원을 드립니다.";

        final Session session = Session.getActiveSession();

        // Postovanje na facebook...
        Bundle params = new Bundle();
        params.putString("message", message);
        params.putString("description", "[찍기의 신 이벤트] 매일 선정되는 종목 4개중 최고 등락율 종목을 맞추시면 당첨금 최대 100만원을 드립니다.");
        params.putString("caption", "www.stockapp.example");
        // Sets the post's audience to EVERYONE, making it public.
        params.putString("privacy", "{'value':'EVERYONE'}");
        params.putString("link", "http://www.samsungapps.com/appquery/appDetail.as?appId=com.eltevia.mc.activity");
        params.putString("name", "증권정보POP");
        // The current time in milliseconds is appended as a query parameter, so each post sends a
        // different picture URL.
        params.putString("picture", "http://dev.stockapp.example/hfjs-web2/android/upgrade/aic/QuizEvent.jpg?curtime=" + System.currentTimeMillis());

        // A POST to the "me/feed" Graph path publishes on the session user's own feed; the
        // callback runs once the response arrives.
        Request request = new Request(session, "me/feed", params, HttpMethod.POST, new Request.Callback()
        {
            @Override
            public void onCompleted(Response response)
            {
                // Runs on success and on error alike; the spinner is closed either way, and the
                // screen finishes only on success.
                mProgressHandler.sendEmptyMessage(0);
                // On error the activity stays open with the typed text still in the box, so the
                // user can press send again.
                if( response.getError() != null )
                {
                    Toast.makeText(FacebookWriteFeedActivity.this, "페이스북 포스팅 등록이 실패하였습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                FacebookWriteFeedActivity.this.finish();
            }
        });

        // Returns at once; each further click sends another post and shows a fresh spinner.
        request.executeAsync();
    }

    public FacebookWriteFeedActivity getInstance()
    {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        super.onActivityResult(requestCode, responseCode, data);
        // Lets the session finish a login or permission flow that returned its result to this
        // activity.
        Session.getActiveSession().onActivityResult(this, requestCode, responseCode, data);
    }

    @Override
    public void onClick(View v)
    {
        if( v.getId() == R.id.btn_send )
        {
            sendFacebookFeed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_write_layout);

        buttonSend = (Button)findViewById(R.id.btn_send);
        buttonSend.setOnClickListener(this);

         editText = (EditText) findViewById(R.id.editText);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the active session in the saved state so it can be restored when the activity is
        // recreated.
        Session.saveSession(Session.getActiveSession(), outState);
    }

    protected Handler mProgressHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if( msg.what == 1 )
            {
                // A spinner still showing from an earlier send is closed before the static
                // reference is replaced.
                if( dlgProgress != null && dlgProgress.isShowing() )
                    dlgProgress.dismiss();

                dlgProgress = new ProgressDialog(FacebookWriteFeedActivity.this, R.style.Dialog);
                dlgProgress.setCanceledOnTouchOutside(false);
                dlgProgress.setMessage("잠시만 기다려 주세요...");
                dlgProgress.setIndeterminate(true);
                dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dlgProgress.show();
            }

            else
            {
                // Requires dlgProgress to be non-null, which holds once a message 1 has been
                // handled; any exception from dismiss is ignored.
                dlgProgress.setOnCancelListener(null);
                try
                {
                    dlgProgress.dismiss();
                }
                catch( Exception e )
                {
                }
            }
        }
    };
}
