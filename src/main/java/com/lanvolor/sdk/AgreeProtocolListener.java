/*
 * Handles the overlay's accept button: it detaches the overlay from the content root, persists
 * agreement in preferences, then posts a true state to the registered listener.
 */
package com.lanvolor.sdk;

import android.view.View;
import android.view.ViewGroup;

public final class AgreeProtocolListener implements View.OnClickListener
{
    /**
     * Parent the overlay was added to; removeView needs that parent.
     */
    public final ViewGroup container;
    public final View agreementView;

    public AgreeProtocolListener( final ViewGroup container,final View agreementView )
    {
        this.container = container;
        this.agreementView = agreementView;
    }

    @Override
    public void onClick( final View v )
    {
        container.removeView( agreementView );
        UsplSdkCore.saveAgreement();
        UsplSdkCore.notifyStateListener( true );
    }
}
