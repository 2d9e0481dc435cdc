/*
 * Posted Runnable that delivers one state to UsplSdkCore.listener: 0 when agreed is true, 1
 * otherwise.
 */
package com.lanvolor.sdk;

import com.lanvolor.api.IUsplListener;

public final class StateNotifier implements Runnable
{
    public final boolean agreed;

    public StateNotifier( final boolean agreed )
    {
        this.agreed = agreed;
    }

    @Override
    public void run()
    {
        final IUsplListener current = UsplSdkCore.listener;

        if( current != null )
        {
            current.onUsplCurrentState( agreed ? 0:1 );

            // Clearing the listener makes delivery one-shot; later notifications find null and do
            // nothing.
            UsplSdkCore.listener = null;
        }
    }
}
