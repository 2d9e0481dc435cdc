/*
 * Handles the confirmation dialog's agree button: closes the dialog, stores agreement, and
 * notifies the splash listener.
 */
package com.lanvolor.sdk;

import android.view.View;

public final class AgreeClickListener implements View.OnClickListener
{
    @Override
    public void onClick( final View v )
    {
        UsplSdkCore.dialog.cancel();
        UsplSdkCore.saveAgreement();
        UsplSdkCore.notifyStateListener( true );
    }
}
