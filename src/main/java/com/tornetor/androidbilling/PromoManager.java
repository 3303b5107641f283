/*
 * Forwards purchase-update broadcasts to Unity: appStart registers a receiver on the current
 * activity, each broadcast sends a PromoCode message to the @BillingManager object, and appEnd
 * unregisters the receiver.
 */
package com.tornetor.androidbilling;

import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PromoManager
{
	IabBroadcastReceiver.IabBroadcastListener mIabBroadcastListener = new IabBroadcastReceiver.IabBroadcastListener(){
		  @Override
		  public void receivedBroadcast() 
		  {
              Log.i("Promo", "receivedBroadcast");
              UnityPlayer.UnitySendMessage("@BillingManager", "PromoCode", "promo");
		  }
	};
	
	IabBroadcastReceiver mIabBroadcastReciver = new IabBroadcastReceiver(mIabBroadcastListener);

	public void appStart()
	{
        Log.i("Promo", "appStart"); 
		IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
	    UnityPlayer.currentActivity.registerReceiver(mIabBroadcastReciver, broadcastFilter);
	    
	}
	
	public void appEnd()
	{
        Log.i("Promo", "appEnd"); 
	    // Must follow appStart; unregistering a receiver that is not registered throws
	    // IllegalArgumentException.
	    UnityPlayer.currentActivity.unregisterReceiver(mIabBroadcastReciver);
	}
	
}
