/*
 * Stores the activity class launched once the agreement step completes.
 */
package com.lanvolor.api;

import com.lanvolor.sdk.UsplSdkCore;

public final class UsplApi
{
    public static void init( final Class<?> targetActivity )
    {
        UsplSdkCore.targetActivity = targetActivity;
    }
}
