package com.tornetor.androidbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Receives broadcast notifications. The broadcasts are sent by other applications to notify us
// of changes to purchased items
public class IabBroadcastReceiver extends BroadcastReceiver 
{
  /**
   * Called once per received broadcast; the intent's content is not passed on.
   */
  public static interface IabBroadcastListener 
  {
    void receivedBroadcast();
  }
  
  private final IabBroadcastListener mListener;

  public IabBroadcastReceiver(IabBroadcastListener listener) 
  {
    mListener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) 
  {
	Log.i("Promo", "onReceive");  
	  
	// With a null listener, a broadcast only writes a log line.
	if (mListener != null) 
	{
      mListener.receivedBroadcast();
    }
  }
}
