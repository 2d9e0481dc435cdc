/*
 * Shows a full-screen loading screen, then either continues at once when a stored agreement value
 * exists in preferences or overlays the user agreement layout with accept and decline buttons. The
 * activity and a one-shot listener are placed in UsplSdkCore's static fields, where the click
 * listeners, saveAgreement and StateNotifier read them later. When that listener fires, it starts
 * UsplSdkCore.targetActivity and finishes this activity, so UsplApi.init must have set the target
 * class before this screen runs.
 */
package com.lanvolor.api;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolor.sdk.AgreeProtocolListener;
import com.lanvolor.sdk.R;
import com.lanvolor.sdk.ShowAgreementDialogListener;
import com.lanvolor.sdk.UsplSdkCore;

public class UsplSplashActivity extends Activity
{
    /**
     * Holds the loading text; its views are removed just before the activity finishes.
     */
    public FrameLayout loadingContainer;
    /**
     * Guards navigation so only the first state callback starts the target activity; any later
     * callback is ignored.
     */
    public boolean navigated = false;

    @Override
    public void onCreate( final Bundle savedInstanceState )
    {
        // Stays empty when the key is missing or reading preferences throws, and an empty value
        // leads to the agreement overlay.
        String agreementVersion = "";

        // Set before super.onCreate and setContentView, and only on API 28 and up where the field
        // exists, so content can extend into a short-edge display cutout.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P )
        {
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes( lp );
        }

        super.onCreate( savedInstanceState );
        setContentView( R.layout.load_activity );

        loadingContainer = findViewById( R.id.load_container );

        final TextView loadingText = new TextView( this );

        loadingText.setText( "配置文件加载中..." );
        loadingText.setTextColor( Color.WHITE );
        loadingText.setTextSize( 24.0f );
        loadingText.setGravity( Gravity.CENTER );

        final LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );

        loadingContainer.addView( loadingText, textLayout );

        // Lays content out behind the status and navigation bars and hides both; with the sticky
        // immersive flag, a swipe shows them only briefly.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
        {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                                              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                              View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                                              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                                              View.SYSTEM_UI_FLAG_FULLSCREEN );
        }

        // The state value is not inspected, so agreement (0) and any other value both navigate to
        // the target activity.
        final IUsplListener listener = new IUsplListener()
        {
            @Override
            public void onUsplCurrentState( final int state )
            {
                if( !navigated )
                {
                    navigated = true;

                    // Starting an activity and changing views belong on the UI thread;
                    // runOnUiThread runs the Runnable at once when already there.
                    runOnUiThread( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            final Intent intent = new Intent( UsplSplashActivity.this,UsplSdkCore.targetActivity );

                            startActivity( intent );

                            loadingContainer.removeAllViews();

                            UsplSplashActivity.this.finish();
                        }
                    } );
                }
            }
        };

        // Must be assigned before any notify or save call, because StateNotifier, saveAgreement
        // and the dialog listeners read these static fields.
        UsplSdkCore.currentActivity = this;
        UsplSdkCore.listener = listener;

        try
        {
            // Same file and key that UsplSdkCore.saveAgreement writes, so after the user accepts
            // once, later launches skip the overlay.
            final SharedPreferences preferences = getSharedPreferences( "data",Activity.MODE_PRIVATE );

            if( preferences.contains( "HeroSDKUserAgree" ) )
            {
                agreementVersion = preferences.getString( "HeroSDKUserAgree","" );
            }
        }
        catch( final Exception e )
        {
        }

        if( !TextUtils.isEmpty( agreementVersion ) )
        {
            // StateNotifier turns true into state 0 and hands it to the listener above, which
            // navigates immediately.
            UsplSdkCore.notifyStateListenerOnUi( true );
        }
        else
        {
            // The overlay is added on top of the content root, so the loading layout stays
            // underneath it.
            final ViewGroup container = findViewById( android.R.id.content );
            final View empty_container = LayoutInflater.from( this ).inflate( R.layout.empty_activity,null );

            container.addView( empty_container );

            final ViewGroup content = empty_container.findViewById( R.id.empty_container );
            final View protocol_container = LayoutInflater.from( this ).inflate( R.layout.user_agreement_layout,content );

            // Kept in a static field so the confirmation dialog can hide it and its close or
            // decline buttons can show it again.
            UsplSdkCore.protocolView = protocol_container.findViewById( R.id.prorocol_container );

            // Lets the window span the full width with height fitted to its content, and centers
            // it.
            getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT );
            getWindow().setGravity( Gravity.CENTER );
            // Each permission line joins two string resources, for example permission_1 followed
            // by permission_2.
            final TextView permissionText1 = protocol_container.findViewById( R.id.wb_protocol_permission_1 );
            permissionText1.setText( getResources().getString( R.string.protocol_permission_1 ) + getResources().getString( R.string.protocol_permission_2 ) );

            final TextView permissionText2 = protocol_container.findViewById( R.id.wb_protocol_permission_2 );
            permissionText2.setText( getResources().getString( R.string.protocol_permission_3 ) + getResources().getString( R.string.protocol_permission_4 ) );

            final TextView permissionText3 = protocol_container.findViewById( R.id.wb_protocol_permission_3 );
            permissionText3.setText( getResources().getString( R.string.protocol_permission_5 ) + getResources().getString( R.string.protocol_permission_6 ) );

            final TextView contentText = protocol_container.findViewById( R.id.wb_protocol_content_3 );
            // Without LinkMovementMethod, the ClickableSpans in the protocol text would not
            // receive taps.
            contentText.setMovementMethod( LinkMovementMethod.getInstance() );
            contentText.setText( UsplSdkCore.buildProtocolText(),TextView.BufferType.SPANNABLE );

            UsplSdkCore.buildProtocolText();

            final Button cancelButton = protocol_container.findViewById( R.id.protocol_cannel );
            // Cancel opens the confirmation dialog instead of leaving, so declining takes a second
            // step.
            cancelButton.setVisibility( View.VISIBLE );

            final Button okButton = protocol_container.findViewById( R.id.protocol_ok );

            cancelButton.setOnClickListener( new ShowAgreementDialogListener() );

            // Passing the root container and the inflated overlay lets the listener detach the
            // whole overlay when the user accepts.
            okButton.setOnClickListener( new AgreeProtocolListener( container,empty_container ) );
        }
    }
}
