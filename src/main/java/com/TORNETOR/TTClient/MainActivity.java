/*
 * Reads a token from the query of the launch intent's data URI during onCreate and keeps it in a
 * static field for other code to read. A missing URI, or a missing or empty token, is only logged.
 */
package com.TORNETOR.TTClient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.prime31.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity 
{
	/**
	 * Holds "" until a non-empty token arrives; a launch without one leaves the earlier value in
	 * place.
	 */
	static public String _playRockToken_PlayByPlayRock = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SavePlayRockToken();
	}
	
	private void SavePlayRockToken()
	{
		Intent playBuddyIntent = getIntent();
		String TAG = "PLAY_ROCK";
		
		if( playBuddyIntent != null )
		{
			Uri playBuddyUri = playBuddyIntent.getData();
			
			if( playBuddyUri == null)
			{
				Log.i(TAG, "getIntentData Is Null");
			}
			else
			{
				// The query carries the token, so it is left out of the log
				Log.i(TAG, "getIntentData : " + playBuddyUri.buildUpon().clearQuery().build().toString());
				String token = playBuddyUri.getQueryParameter("token");
				if(token != null && !token.isEmpty())
				{
					Log.i(TAG, "playRockToken received");
					_playRockToken_PlayByPlayRock = token;
				}
				else
				{
					Log.i(TAG, "playRockToken Is Null");
				}
			}
		}
	}
}
