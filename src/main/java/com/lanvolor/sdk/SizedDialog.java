/*
 * Dialog whose window is sized in density-independent units and centered on screen.
 */
package com.lanvolor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SizedDialog extends Dialog
{
    public SizedDialog( final Context context,final float w,final float h,final int layoutId,final int styleId )
    {
        super( context,styleId );

        // Content is set first so getWindow returns the window that the size attributes below then
        // apply to.
        setContentView( layoutId );

        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Multiplying by density gives pixels and adding 0.5 before the int cast rounds to
        // nearest: 330 at density 2.75 gives 907.5 + 0.5 = 908 pixels.
        lp.width = (int) ( ( w * context.getResources().getDisplayMetrics().density ) + 0.5f );
        lp.height = (int) ( ( h * context.getResources().getDisplayMetrics().density ) + 0.5f );
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes( lp );
    }
}
