/*
 * Runs a single keyboard dialog for Unity. Init creates the shared instance, Show builds the
 * dialog, layout, text field and button on the UI thread the first time and reuses them later, and
 * Hide dismisses the dialog. The isDone flag stays false from Show until the OK button, the IME
 * Done action or Hide sets it. Calls that change the view post to the UI thread and lock the
 * instance, while the getters read the text field directly on the calling thread.
 */
package com.tornetor.androidkeyboard;

import android.util.Log;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

//////////////////////////////////////////////////////////////////////////////////////////////
// KeyboardManager
public class KeyboardManager {
    public static String tag = "CustomKeyboard";
    /**
     * Set once by Init; UnityKeyboard dereferences it on every public call other than Init, so
     * Init must come first.
     */
    public static KeyboardManager instance = null;

    private KeyboardDialog dialog = null;
    private RelativeLayout layout = null;
    private KeyboardEditText editText = null;
    private KeyboardButton btn = null;

    /**
     * True while a Show call is waiting for its UI-thread work; it both blocks a second Show and
     * drives the wait loop.
     */
    private boolean keyboardIsShowing = false;
    public boolean isDone = true;

    public static void Init()
    {
        if(instance == null)
        {
            Log.i(tag, "KeyboardManager Init");
            instance = new KeyboardManager();
            instance.keyboardIsShowing = false;
        }
    }

    public void Show(final String text, final int kbType, final boolean multiline, final boolean usePassword, final boolean hideInput)
    {
        Log.i(tag, "Show");

        // && binds tighter than ||, so this returns when the dialog is already visible or another
        // Show is still pending.
        if(dialog != null && dialog.isShowing() || keyboardIsShowing)
            return;

        isDone = false;
        keyboardIsShowing = true;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                synchronized (instance) {
                    // Options apply only when the dialog is built; while it exists, later calls
                    // reuse it and their kbType, multiline, usePassword and hideInput are ignored
                    // until KeyboardSetNull clears it.
                    if (instance.dialog == null) {
                        Log.i(tag, "Dialog Init");
                            CreateKeyboardView(kbType, multiline, usePassword, hideInput);
                        Log.i(tag, "Dialog Init End");
                    }
                    Log.i(tag, "DialogShow");
                    //Keyboard Using Check
                    if (instance.dialog != null) {
                        Log.i(tag, "!!! DialogShow Success showshowshowshow !!");
                        instance.dialog.show();
                    }
                    if (instance.editText != null) {
                        instance.editText.SetTextProcess(text);
                    }
                    // Clearing the flag releases the wait loop in the calling thread below.
                    keyboardIsShowing = false;
                    Log.i(tag, "DialogShow End");
                }
            }
        });

        //Dialog Show 종료될 때까지 대기
        while(keyboardIsShowing)
        {
            // Spins, logging on each pass, until the runnable clears keyboardIsShowing; when Show
            // runs on the UI thread, runOnUiThread executes the runnable immediately, so the loop
            // never iterates.
            Log.i(tag, "ShowEnd Wait");
        }

        Log.i(tag, "ShowEnd");
    }

    public void Hide()
    {
        Log.i(tag, "Hide");
        // Only a visible dialog is dismissed and marked done; otherwise the call does nothing.
        if(dialog != null && dialog.isShowing())
        {
            isDone = true;
            if(instance.dialog != null) {
                Log.i(tag, "!!  Dialog Dismiss Success !! ");
                    instance.dialog.dismiss();
            }
        }
    }

    public boolean KeyboardIsActive()
    {
        return (dialog == null ? false : dialog.isShowing());
    }

    public boolean DialogIsNull()
    {
        return (dialog == null);
    }

    public String GetText() {
        return (editText == null ? "" : editText.getText().toString());
    }

    public void SetText(final String text) {
        if(editText != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    synchronized (instance) {
                        instance.editText.setText(text);
                    }
                }
            });
        }
    }

    public void KeyboardSetNull()
    {
        Log.i(tag, "!!!!!!!!!!!!!!!!!!!!!!!!! null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Hide();
        // Dropping the dialog makes the next Show build a fresh one with that call's options.
        dialog = null;
    }

    public void SetCursorPosition(final int cursorPos)
    {
        if(editText != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    synchronized (instance) {
                        instance.editText.SetCursorPosition(cursorPos);
                    }
                }
            });
        }
    }

    public int GetCursorStart() {
        return (editText == null ? 0 : editText.getSelectionStart());
    }

    public int GetCursorEnd(){
        return (editText == null ? 0 : editText.getSelectionEnd());
    }

    private void CreateKeyboardView(int kbType, boolean multiline, boolean usePassword, boolean hideInput)
    {

        Log.i(tag, "Create KeyboardDialog");
        dialog = new KeyboardDialog(UnityPlayer.currentActivity); // Unity Activity
        Log.i(tag, "Create KeyboardDialog End");

        if(dialog == null)
        {
            Log.e(tag, "dialog is null");
            return;
        }

        Log.i(tag, "Create layout");
        layout = KeyboardLayout.Init(UnityPlayer.currentActivity);
        Log.i(tag, "Create layout End");

        if(layout == null)
        {
            Log.e(tag, "layout is null");
            return;
        }

        Log.i(tag, "Add EditText");
        // The text field is added before the button it sits left of; RelativeLayout resolves
        // LEFT_OF by id during layout, so this order works.
        AddEditText(kbType, multiline, usePassword, hideInput);
        AddBtn(hideInput);
        Log.i(tag, "Add EditTextEnd");

        Log.i(tag, "Multi Line");

        Log.i(tag, "Set ContentView");
        dialog.setContentView(layout);
        Log.i(tag, "Set ContentView End");
    }

    private void AddEditText(int kbType, boolean multiline, boolean password, boolean hideInput) {
        Log.i(tag, "Add EditTextEnd KeyboardEditText");
        editText = new KeyboardEditText(UnityPlayer.currentActivity);
        editText.SetOption(kbType, multiline, password, hideInput);
        layout.addView(editText);
    }

    private void AddBtn(boolean hideInput)
    {
        btn = new KeyboardButton();
        btn.SetLayoutParams(hideInput);
        layout.addView(btn);
    }
}
