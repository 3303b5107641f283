/*
 * Supplies the RelativeLayout that holds the keyboard's text field and button. A view already
 * carrying this id in the current Unity activity is reused; otherwise a new full-size layout is
 * made and tagged with the id.
 */
package com.tornetor.androidkeyboard;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public class KeyboardLayout {

    public static int id = 159786;

    public static RelativeLayout Init(Activity a)
    {
        RelativeLayout existLayout = GetExistLayout();

        return (existLayout == null ? CreateLayout(a) : existLayout);
    }

    /**
     * Searches UnityPlayer.currentActivity, not the activity passed to Init.
     */
    private static RelativeLayout GetExistLayout()
    {
        return UnityPlayer.currentActivity.findViewById(KeyboardLayout.id);
    }

    private static RelativeLayout CreateLayout(Activity a)
    {
        RelativeLayout layout = new RelativeLayout(a);

        layout.setId(KeyboardLayout.id);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        return layout;
    }
}
