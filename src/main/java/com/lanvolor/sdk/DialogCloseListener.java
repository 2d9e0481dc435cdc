/*
 * Close icon of the confirmation dialog: dismisses it and brings back the agreement overlay.
 */
package com.lanvolor.sdk;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener
{
    @Override
    public void onClick( final View v )
    {
        UsplSdkCore.dialog.cancel();
        UsplSdkCore.protocolView.setVisibility( View.VISIBLE );
    }
}
