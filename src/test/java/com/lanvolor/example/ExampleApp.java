package com.lanvolor.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolor.api.UsplApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example app under Robolectric, the Android host here: it does only the app's part, then prints
 * what the splash shows. Run it with {@code mvn -q test -Dtest=ExampleApp}.
 */
@RunWith( RobolectricTestRunner.class )
public class ExampleApp
{
    /**
     * The app's own activity, opened once the agreement is accepted.
     */
    public static class GameActivity extends Activity
    {
    }

    @Test
    public void start() throws Exception
    {
        // Register the app's activity before the splash is created, since the splash opens it
        // after consent.
        UsplApi.init( GameActivity.class );

        // Android starts the launcher activity that the manifest declares.
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        // Build whatever class the manifest names. asSubclass throws if it is not an Activity.
        final Class<? extends Activity> splash = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );

        print( Robolectric.buildActivity( splash,launch ).setup().get().getWindow().getDecorView() );
    }

    private static void print( final View view )
    {
        // Buttons are TextViews and are printed too. Only visible ones print, but children of a
        // hidden group are still walked.
        if( view instanceof TextView && view.getVisibility() == View.VISIBLE )
        {
            System.out.println( ( (TextView) view ).getText() );
        }
        else if( view instanceof ViewGroup )
        {
            final ViewGroup group = (ViewGroup) view;

            for( int i = 0; i < group.getChildCount(); i++ )
            {
                print( group.getChildAt( i ) );
            }
        }
    }
}
