/*
 * Builds the OK button shown beside the keyboard text field; clicking it marks input as done and
 * closes the keyboard dialog through KeyboardManager.
 */
package com.tornetor.androidkeyboard;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public class KeyboardButton extends Button {

	/**
	 * KeyboardEditText anchors itself to the left of the view with this id.
	 */
	public static int id = 9517534;
	
	public KeyboardButton()
	{
		super(UnityPlayer.currentActivity);
		this.setText("OK");
        this.setId(id);
        this.setOnClickListener(this.clickListener);
	}
	
	public void SetLayoutParams(boolean hideInput)
	{
		// With hideInput the height is 0, which collapses the button along with the hidden text
		// field.
		int btnHeight = (hideInput ? 0 : RelativeLayout.LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, btnHeight );
    	btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.setLayoutParams(btnLayoutParams);
	}
	
	
	View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.i(KeyboardManager.tag, "OnClick");
            KeyboardManager.instance.isDone = true;
            KeyboardManager.instance.Hide();
        }
    };
}
