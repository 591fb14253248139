/*
 * On click, posts an empty message to the panel's retryHandler. Any exception while posting is
 * caught and ignored, so the click then does nothing.
 */
package app.chart.base;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener
{
	final PopupPanel owner;
	RetryClickListener(PopupPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			Message msg = new Message();
			owner.retryHandler.sendMessage(msg);
		}
		catch ( Exception e )
		{
		}
	}
}
