/*
 * Holds the static state shared across the agreement flow, namely the target activity class, the
 * running splash activity, its listener, the open confirmation dialog and the agreement overlay,
 * plus the helpers the click listeners call. buildProtocolText produces the agreement text whose
 * links open showUrlDialog, saveAgreement persists consent, and the notify methods post a
 * StateNotifier to the UI thread. Each helper dereferences currentActivity, so UsplSplashActivity
 * must assign it before any of them runs.
 */
package com.lanvolor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvolor.api.IUsplListener;

public class UsplSdkCore
{
    /**
     * Set by UsplApi.init; the splash screen's Intent starts this class.
     */
    public static Class<?> targetActivity = null;

    /**
     * Used as context for dialogs, resources and preferences, and for posting work to the UI
     * thread.
     */
    public static Activity currentActivity = null;
    /**
     * StateNotifier reads and then nulls this field, so at most one callback goes out per
     * assignment.
     */
    public static IUsplListener listener = null;

    /**
     * Assigned by ShowAgreementDialogListener and cancelled by the three dialog button listeners.
     */
    public static Dialog dialog = null;
    public static View protocolView = null;

    /**
     * May be called from any thread, because the dialog is built inside a Runnable posted to the
     * activity's UI thread.
     */
    public static void showUrlDialog( final String url )
    {
        currentActivity.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder( currentActivity );

                final View view = currentActivity.getLayoutInflater().inflate( R.layout.web_layout,null );

                final WebView webView = view.findViewById( R.id.wv_webview );

                webView.loadUrl( url );

                // Loading each link in the same WebView and returning true keeps navigation inside
                // the dialog rather than handing it to another app.
                webView.setWebViewClient( new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading( WebView view,String url )
                    {
                        view.loadUrl( url );

                        return true;
                    }
                } );

                builder.setView( view );
                // The button only dismisses the dialog; nothing else in the flow changes.
                builder.setPositiveButton( "确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( final DialogInterface dialog,final int which )
                    {
                        if( dialog != null )
                        {
                            dialog.dismiss();
                        }
                    }
                } );
                builder.show();
            }
        } );
    }

    /**
     * The protocol_content_3 string must hold at least 22 characters, since setSpan throws
     * IndexOutOfBoundsException when a span end exceeds the text length.
     */
    public static SpannableStringBuilder buildProtocolText()
    {
        final SpannableStringBuilder spanStr = new SpannableStringBuilder();
        final String s_userprotocol = currentActivity.getResources().getString( R.string.protocol_content_3 );

        spanStr.append( s_userprotocol );

        // fixed character ranges of the two links inside protocol_content_3
        spanStr.setSpan( new ForegroundColorSpan( Color.parseColor( "#3db8f1" ) ),7,13,Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        // Span ends are exclusive: the first link covers indices 7 to 12 (6 characters), the
        // second 14 to 21 (8), and index 13 between them stays plain.
        spanStr.setSpan( new ForegroundColorSpan( Color.parseColor( "#3db8f1" ) ),14,22,Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        spanStr.setSpan( new ClickableSpan()
        {
            @Override
            public void onClick( final View v )
            {
                showUrlDialog( "https://games.example/game/privacy/userprotocol.html" );
            }

            @Override
            public void updateDrawState( final TextPaint ds )
            {
                // The parent call applies the default link color and underline; the two lines
                // after it override both.
                super.updateDrawState( ds );
                ds.setColor( Color.parseColor( "#364c7d" ) );
                ds.setUnderlineText( false );
            }
        },7,13,0 );
        spanStr.setSpan( new ClickableSpan()
        {
            @Override
            public void onClick( final View v )
            {
                showUrlDialog( "https://games.example/game/privacy/privacypolicy.html" );
            }

            @Override
            public void updateDrawState( final TextPaint ds )
            {
                super.updateDrawState( ds );
                ds.setColor( Color.parseColor( "#364c7d" ) );
                ds.setUnderlineText( false );
            }
        },14,22,0 );

        return spanStr;
    }

    /**
     * Stores "1" in the same preferences file and key that UsplSplashActivity checks, so any
     * non-empty stored value skips the overlay on the next launch. commit writes synchronously,
     * and an exception is swallowed, so the flow continues even if nothing was saved.
     */
    public static void saveAgreement()
    {
        final String agreementVersion = "1";

        try
        {
            if( !TextUtils.isEmpty( agreementVersion ) )
            {
                final SharedPreferences preferences = currentActivity.getSharedPreferences( "data",Activity.MODE_PRIVATE );
                final SharedPreferences.Editor editor = preferences.edit();

                editor.putString( "HeroSDKUserAgree",agreementVersion );
                editor.commit();
            }
        }
        catch( final Exception e )
        {
        }
    }

    /**
     * Posts to the UI thread, where runOnUiThread runs immediately when already on it and queues
     * otherwise.
     */
    public static void notifyStateListener( final boolean agreed )
    {
        currentActivity.runOnUiThread( new StateNotifier( agreed ) );
    }

    /**
     * Posts exactly as notifyStateListener does; the splash screen uses it when a stored agreement
     * is found.
     */
    public static void notifyStateListenerOnUi( final boolean agreed )
    {
        currentActivity.runOnUiThread( new StateNotifier( agreed ) );
    }
}
