/*
 * Configures the text field inside the keyboard dialog and relays its key and editor events to
 * KeyboardManager. SetOption picks the input type, IME options and layout before the field is
 * shown, and when the dialog window gains focus the field requests the soft keyboard itself. Back
 * closes the dialog, the IME Done action only marks input as done, and the cursor setter keeps the
 * caret within the text.
 */
package com.tornetor.androidkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

public class KeyboardEditText extends EditText{
	
	public static int id = 54682;
    private String chatbarName = "keyboard_chatbar";

    public KeyboardEditText(Context context) {
        super(context);

        Log.i(KeyboardManager.tag, "KeyboardEditText SetColor");
        this.setBackgroundColor(Color.WHITE);
        Log.i(KeyboardManager.tag, "KeyboardEditText id");
        this.setId(id);
        Log.i(KeyboardManager.tag, "KeyboardEditText editorActionListener");
        this.setOnEditorActionListener(this.editorActionListener);
        Log.i(KeyboardManager.tag, "KeyboardEditText getResources");
        Log.i(KeyboardManager.tag, "KeyboardEditText setBackgroundResource.");

        Log.i(KeyboardManager.tag, "commnet background");
        Log.i(KeyboardManager.tag, "KeyboardEditText setBackgroundResource. End");
    }

    // Callbacks

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Log.i(KeyboardManager.tag, "!! onKeyPreIme !!");
        // Back is caught here, before the IME consumes it, so closing the keyboard also dismisses
        // the dialog.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
        {
            KeyboardManager.instance.Hide();
        }
        // Search keys are swallowed; every other key, Back included, is passed on through
        // dispatchKeyEvent.
        if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        Log.i(KeyboardManager.tag, "onKeyPreIme : KEYCODE_BACK");
        return (super.dispatchKeyEvent(event));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.i(KeyboardManager.tag, "!! onWindowFocusChanged !!");

        // Requesting the soft keyboard here, rather than in the constructor, waits until the
        // dialog window is focused.
        if(hasWindowFocus) {
            Log.i(KeyboardManager.tag, "onWindowFocusChanged true");
            ShowKeyboard();
        }
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Log.i(KeyboardManager.tag, "OnEditorActionListener");
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                Log.i(KeyboardManager.tag, "OnEditorActionListener : IME_ACTION_DONE");
                //완료 상태만 표시하고 Hide는 하지 않음
                KeyboardManager.instance.isDone = true;
            }
            // Returning false lets the default editor action handling run as well.
            return false;
        }
    };
    ////////////////////////////////////////////////////////////////////////////////////////////

    public void SetOption(int kbType, boolean multiline, boolean usePassword, boolean hideInput)
    {
        SetKeyboardType(kbType, multiline, usePassword);
        // NO_EXTRACT_UI keeps the IME from covering the screen with its own full-screen editor in
        // landscape; ACTION_DONE gives the Done key the action id that the listener checks.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        SetEditTextVisible(hideInput);
    }

    public void SetTextProcess(String text)
    {
        this.setText(text);

        SetCursorPosition(this.length());
    }

    public void SetCursorPosition(int cursorPos)
    {
        Log.i(KeyboardManager.tag, "cursorPos : " + cursorPos);
        Log.i(KeyboardManager.tag, "text Length : " + this.getText().length());
        // Positions outside 0..length are ignored; with 5 characters, 5 moves the caret to the
        // end, while 6 or -1 leave it where it is.
        if(cursorPos < 0 || this.getText().length() < cursorPos)
        { return; }

        Selection.setSelection(this.getText(), cursorPos, cursorPos);
    }

    private void ShowKeyboard()
    {
        ((InputMethodManager)UnityPlayer.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
    }

    /**
     * Sums flag bits into one input type; the bits don't overlap, so + acts like |. Password plus
     * multiline gives 0x80 + 0x20000 + TYPE_CLASS_TEXT (1) = 0x20081.
     */
    private void SetKeyboardType(int kbType, boolean multiline, boolean usePassword)
    {
        int storeKbType  = 0;

        if(usePassword) {
            storeKbType += InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }

        if(multiline) {
            storeKbType += InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }

        // The compound assignment narrows the long result back to int.
        storeKbType += GetKeyboardType(kbType, usePassword);

        this.setInputType(storeKbType);
    }

    private void SetEditTextVisible(boolean hideInput)
    {
        // A height of 0 hides the field while it still takes input; LEFT_OF keeps its width clear
        // of the OK button.
        int editHeight = (hideInput ? 0 : RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, editHeight);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL);
        editParams.addRule(RelativeLayout.LEFT_OF, KeyboardButton.id);
        this.setLayoutParams(editParams);
    }

    /**
     * Password input always gets the plain text class to match the password variation; otherwise
     * kbType 1, 2 and 4 give numbers, 3 URI, 5 phone, 6 person name, 7 email, and any other value
     * plain text.
     */
    private long GetKeyboardType(int kbType, boolean usePassword)
    {
        long retKbType;

        if(usePassword) {
            retKbType = InputType.TYPE_CLASS_TEXT; // Plain text class while using Password
        }else{
            switch (kbType) {
                case 1:
                    retKbType = InputType.TYPE_CLASS_NUMBER;
                    break;
                case 2:
                    retKbType = InputType.TYPE_CLASS_NUMBER;
                    break;
                case 3:
                    retKbType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                    break;
                case 4:
                    retKbType = InputType.TYPE_CLASS_NUMBER;
                    break;
                case 5:
                    retKbType = InputType.TYPE_CLASS_PHONE;
                    break;
                case 6:
                    retKbType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                    break;
                case 7:
                    retKbType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    break;
                default:
                    retKbType = InputType.TYPE_CLASS_TEXT;
                    break;
            }
        }

        return retKbType;
    }
}
