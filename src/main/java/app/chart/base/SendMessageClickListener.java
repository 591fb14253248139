/*
 * Posts an empty message to the panel's handler on click, without the prepare step of
 * SendClickListener. Exceptions while posting are swallowed.
 */
package app.chart.base;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

class SendMessageClickListener implements OnClickListener
{
	final PopupPanel owner;
	SendMessageClickListener(PopupPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			Message msg = new Message();
			owner.handler.sendMessage(msg);
		}
		catch ( Exception e )
		{
		}
	}
}
