/*
 * Decline button in the confirmation dialog: closes it and shows the agreement overlay again.
 */
package com.lanvolor.sdk;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener
{
    @Override
    public void onClick( final View v )
    {
        UsplSdkCore.dialog.cancel();
        UsplSdkCore.protocolView.setVisibility( View.VISIBLE );
    }
}
