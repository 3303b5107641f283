package com.tornetor.androidkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

//////////////////////////////////////////////////////////////////////////////////////////////
// KeyboardDialog
public final class KeyboardDialog extends Dialog{

    /**
     * Window setup runs in the constructor because requestFeature must come before setContentView.
     */
    public KeyboardDialog(Context context) {
        super(context);
        
        InitDialogWindow();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(KeyboardManager.tag, "Dialog onTouchEvent");
        // A touch outside the dialog closes it.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            Log.i(KeyboardManager.tag, "Dialog onTouchEvent Hide");
            KeyboardManager.instance.Hide();
        }

        // Returning true consumes every touch that reaches the dialog.
        return true ;
    }
    
    private void InitDialogWindow()
    {
        //키보드와 달려있도록 하단에 위치
        getWindow().setGravity(Gravity.BOTTOM);
        //화면 상단바를 제거하기 위해 feature 설정
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //배경색을 투명하게
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //다이얼로그가 뜨면 키보드가 항상 보이도록 설정
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //뒷 화면이 어두워지지 않도록 설정
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //다이얼로그 밖의 터치가 뒤 화면으로 전달되도록 설정
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //다이얼로그 밖의 터치를 ACTION_OUTSIDE로 받도록 설정
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }
}
