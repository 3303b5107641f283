/*
 * Entry points Unity calls for the custom keyboard, each passing straight to the KeyboardManager
 * singleton. Init has to run before any other call, since the rest dereference
 * KeyboardManager.instance; Show also writes memory figures to the log first.
 */
package com.tornetor.androidkeyboard;

import android.app.Activity;
import android.app.ActivityManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityKeyboard {
	public void Init()
	{
		Log.i(KeyboardManager.tag, "Unity->Java Init");
		KeyboardManager.Init();
	}
	
    public void Show(String text, int kbType, boolean multiline, boolean usePassword, boolean hideInput)
    {
    	LogMemory();
        Log.i(KeyboardManager.tag, "Unity->Java !! Show !!");

        // Blocks until KeyboardManager has shown the dialog on the UI thread.
        KeyboardManager.instance.Show(text, kbType, multiline, usePassword, hideInput);
        Log.i(KeyboardManager.tag, "Unity->Java !! Show End!!");
    }

    public void Hide() {

    	Log.i(KeyboardManager.tag, "Unity->Java !! Hide !! ");
        KeyboardManager.instance.Hide();
    }

    public String GetText()
    {
        return KeyboardManager.instance.GetText();
    }

    public void SetText(String text)
    {
    	KeyboardManager.instance.SetText(text);
    }

    public boolean KeyboardIsActive() {
        return KeyboardManager.instance.KeyboardIsActive();
    }

    // the negation of IsDone
    public boolean WasCanceled() {
        // True from Show until the dialog is closed or Done is pressed.
        return !KeyboardManager.instance.isDone;
    }

    public boolean IsDone() {
        return KeyboardManager.instance.isDone;
    }

    public boolean IsNull() {
        // True before the first Show and after SetNull.
        return KeyboardManager.instance.DialogIsNull();
    }

    public void SetNull() {
    	// Hides the dialog and drops it, so the next Show rebuilds it.
    	KeyboardManager.instance.KeyboardSetNull();
    }

    public void SetCursorPosition(int cursorPos) {
        Log.i(KeyboardManager.tag, "Unity->Java SetCursorPosition : " + cursorPos);
        // Out-of-range positions are ignored by the text field.
        KeyboardManager.instance.SetCursorPosition(cursorPos);
    }

    public int GetCursorStart() {
        return KeyboardManager.instance.GetCursorStart();
    }

    public int GetCursorEnd() {
        return KeyboardManager.instance.GetCursorEnd();
    }
    
    /**
     * getLargeMemoryClass and getMemoryClass report megabytes, while the Runtime figures are in
     * bytes. The last line is the heap in use; for example, a total of 64 MB minus 16 MB free
     * gives 48 MB.
     */
    private void LogMemory()
    {
    	Activity act = UnityPlayer.currentActivity;
    	ActivityManager am = (ActivityManager) act.getSystemService(Activity.ACTIVITY_SERVICE);
    	if(am == null)
    	{
    		Log.i(KeyboardManager.tag, "LogMemory ActivityManager is null");
    		return;
    	}
    	Log.i(KeyboardManager.tag, "Large Heap Size : " + am.getLargeMemoryClass());
    	Log.i(KeyboardManager.tag, "Process Limit. getMemoryClass : " + am.getMemoryClass());
    	
    	Log.i(KeyboardManager.tag, "Dalvik Runtime.getRuntime().maxMemory() : " + Runtime.getRuntime().maxMemory());
    	Log.i(KeyboardManager.tag, "Dalvik Runtime.getRuntime().totalMemory() : " + Runtime.getRuntime().totalMemory());
    	Log.i(KeyboardManager.tag, "Dalvik Runtime.getRuntime().freeMemory() : " + Runtime.getRuntime().freeMemory());
    	Log.i(KeyboardManager.tag, "Dalvik total() - freeMemory() : " + (Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory()));
    	
    	
    }
    
}
