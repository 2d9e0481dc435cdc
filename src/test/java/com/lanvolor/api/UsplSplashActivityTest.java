/*
 * Robolectric tests of the consent splash that the manifest declares as launcher, covering its
 * loading text, the agreement panel, the agree and decline paths, the confirmation dialog and the
 * WebView pages behind the links. Each test first registers TargetActivity through UsplApi.init
 * and then builds the splash from the package's launch intent, so init must come before launch.
 * Consent is read from and written to the private "data" preferences, which tests seed before
 * launching and inspect after clicks. Navigation is checked through the shadow's queue of started
 * intents, and dialogs through ShadowDialog.
 */
package com.lanvolor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolor.sdk.R;
import com.lanvolor.sdk.SizedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith( RobolectricTestRunner.class )
public class UsplSplashActivityTest
{
    /**
     * An empty activity passed to init so the tests can check that the splash starts exactly this
     * class.
     */
    public static class TargetActivity extends Activity
    {
    }

    private static Activity launch()
    {
        // Registers the target before the splash is created, since the splash decides where to go
        // during setup.
        UsplApi.init( TargetActivity.class );

        final Context context = RuntimeEnvironment.getApplication();
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );

        // Proves the manifest launcher is the splash, so the tests exercise the real entry point.
        assertEquals( UsplSplashActivity.class.getName(),launch.getComponent().getClassName() );

        // setup drives create, start and resume, so any navigation decided at startup has already
        // happened on return.
        return Robolectric.buildActivity( UsplSplashActivity.class,launch ).setup().get();
    }

    private static SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences( "data",Context.MODE_PRIVATE );
    }

    private static void store( final String consent )
    {
        // commit writes synchronously, so the value is in place before the splash reads it.
        prefs().edit().putString( "HeroSDKUserAgree",consent ).commit();
    }

    private static String stored()
    {
        // A null result means no consent was ever written; an empty string is a different, stored
        // value.
        return prefs().getString( "HeroSDKUserAgree",null );
    }

    private static String text( final View root,final int id )
    {
        return ( (TextView) root.findViewById( id ) ).getText().toString();
    }

    private static void assertOpenedTarget( final Activity splash )
    {
        // getNextStartedActivity removes the intent it returns, so the null check on the next line
        // proves only one activity was started.
        assertEquals( TargetActivity.class.getName(),shadowOf( splash ).getNextStartedActivity().getComponent().getClassName() );
        assertNull( shadowOf( splash ).getNextStartedActivity() );
        assertTrue( splash.isFinishing() );
    }

    private static Dialog decline( final Activity splash )
    {
        // The panel's decline button opens the confirmation dialog.
        splash.findViewById( R.id.protocol_cannel ).performClick();

        final Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue( dialog.isShowing() );

        return dialog;
    }

    private static ClickableSpan link( final TextView view,final int start,final int end )
    {
        final Spanned text = (Spanned) view.getText();
        // getSpans returns every span overlapping the range; indexing the first one throws if
        // there are none, failing the test.
        final ClickableSpan span = text.getSpans( start,end,ClickableSpan.class )[0];

        // The start and end checks pin the span to exactly this range, not to a wider one that
        // merely overlaps it.
        assertEquals( start,text.getSpanStart( span ) );
        assertEquals( end,text.getSpanEnd( span ) );

        return span;
    }

    @Test
    public void launchShowsFullScreenLoadingText()
    {
        final Activity splash = launch();
        // The loading text is expected as the first child of the load container.
        final TextView loading = (TextView) ( (ViewGroup) splash.findViewById( R.id.load_container ) ).getChildAt( 0 );

        assertEquals( "配置文件加载中...",loading.getText().toString() );
        assertEquals( Color.WHITE,loading.getCurrentTextColor() );
        // A bitwise test, because the decor view may carry other system UI flags as well.
        assertTrue( ( splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN ) != 0 );
    }

    @Test
    public void firstLaunchShowsAgreementWithColouredLinks()
    {
        final Activity splash = launch();
        final Resources res = splash.getResources();
        final View panel = splash.findViewById( R.id.prorocol_container );

        // Each permission line shows two string resources joined with nothing in between.
        assertEquals( res.getString( R.string.protocol_permission_1 ) + res.getString( R.string.protocol_permission_2 ),text( panel,R.id.wb_protocol_permission_1 ) );
        assertEquals( res.getString( R.string.protocol_permission_3 ) + res.getString( R.string.protocol_permission_4 ),text( panel,R.id.wb_protocol_permission_2 ) );
        assertEquals( res.getString( R.string.protocol_permission_5 ) + res.getString( R.string.protocol_permission_6 ),text( panel,R.id.wb_protocol_permission_3 ) );
        assertEquals( res.getString( R.string.protocol_content_3 ),text( panel,R.id.wb_protocol_content_3 ) );
        assertEquals( "不同意",text( panel,R.id.protocol_cannel ) );
        assertEquals( "同意",text( panel,R.id.protocol_ok ) );

        final TextView content = panel.findViewById( R.id.wb_protocol_content_3 );

        // Both links in the third content line must draw in the same colour once updateDrawState
        // applies it to a paint.
        for( final ClickableSpan span : new ClickableSpan[]{ link( content,7,13 ),link( content,14,22 ) } )
        {
            final TextPaint paint = new TextPaint();

            span.updateDrawState( paint );
            assertEquals( Color.parseColor( "#364c7d" ),paint.getColor() );
        }
        // Before any answer the splash neither starts the target nor finishes.
        assertNull( shadowOf( splash ).getNextStartedActivity() );
        assertFalse( splash.isFinishing() );
    }

    @Test
    public void agreeRemovesPanelStoresConsentAndOpensTargetOnce()
    {
        final Activity splash = launch();
        final View ok = splash.findViewById( R.id.protocol_ok );

        ok.performClick();

        assertNull( splash.findViewById( R.id.prorocol_container ) );
        assertEquals( "1",stored() );
        assertOpenedTarget( splash );

        // The agree button is still reachable after the panel is gone; a second click must not
        // start the target again.
        ok.performClick();
        assertNull( shadowOf( splash ).getNextStartedActivity() );
    }

    @Test
    public void laterLaunchOpensTargetAtOnce()
    {
        // Stored before launch so the splash sees earlier consent at startup.
        store( "1" );

        final Activity splash = launch();

        assertNull( splash.findViewById( R.id.prorocol_container ) );
        assertOpenedTarget( splash );
    }

    @Test
    public void storedEmptyConsentShowsAgreementAgain()
    {
        // An empty stored value counts as no consent, so the panel shows again.
        store( "" );

        final Activity splash = launch();

        assertNotNull( splash.findViewById( R.id.prorocol_container ) );
        assertNull( shadowOf( splash ).getNextStartedActivity() );
    }

    @Test
    @Config( qualifiers = "440dpi" )
    public void declineOpensSizedConfirmationThatBackAndOutsideDoNotClose()
    {
        final Activity splash = launch();
        final Dialog dialog = decline( splash );
        final View root = dialog.getWindow().getDecorView();
        // Window attributes give the dialog size in pixels, which at 440dpi means a density of
        // 2.75.
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        assertTrue( dialog instanceof SizedDialog );
        assertEquals( splash.getString( R.string.cancel_dialog_msg ),text( root,R.id.dialog_message ) );
        assertEquals( "同意",text( root,R.id.btn_positive ) );
        assertEquals( "不同意",text( root,R.id.btn_negative ) );
        assertNotNull( ( (ImageView) root.findViewById( R.id.dialog_close ) ).getDrawable() );
        // 330 x 260 dp at density 2.75 is 907.5 x 715 px
        assertEquals( 908,lp.width );
        assertEquals( 715,lp.height );
        // While the confirmation is up, the panel is hidden but stays in the layout.
        assertEquals( View.INVISIBLE,splash.findViewById( R.id.prorocol_container ).getVisibility() );

        // ACTION_OUTSIDE simulates a tap beyond the dialog; neither it nor back may dismiss it.
        dialog.onBackPressed();
        dialog.onTouchEvent( MotionEvent.obtain( 0,0,MotionEvent.ACTION_OUTSIDE,0,0,0 ) );
        assertTrue( dialog.isShowing() );
    }

    @Test
    public void confirmationAnswersCloseItAndOnlyAgreeStoresConsent()
    {
        final Activity splash = launch();

        // Both the negative button and the close icon must dismiss the dialog without saving
        // consent; the same splash is reused, so each pass opens a new dialog.
        for( final int closer : new int[]{ R.id.btn_negative,R.id.dialog_close } )
        {
            final Dialog dialog = decline( splash );

            dialog.findViewById( closer ).performClick();

            assertFalse( dialog.isShowing() );
            // Closing the dialog must bring the hidden panel back.
            assertEquals( View.VISIBLE,splash.findViewById( R.id.prorocol_container ).getVisibility() );
            assertNull( stored() );
            assertNull( shadowOf( splash ).getNextStartedActivity() );
        }

        final Dialog dialog = decline( splash );

        // The positive answer in the confirmation has the same effect as agreeing on the panel.
        dialog.findViewById( R.id.btn_positive ).performClick();

        assertFalse( dialog.isShowing() );
        assertEquals( "1",stored() );
        assertOpenedTarget( splash );
    }

    @Test
    public void linksOpenTheirPagesInAWebViewDialog()
    {
        final Activity splash = launch();
        final TextView content = splash.findViewById( R.id.wb_protocol_content_3 );
        final ClickableSpan[] links = { link( content,7,13 ),link( content,14,22 ) };
        // Expected pages in the same order as links.
        final String[] pages = { "https://games.example/game/privacy/userprotocol.html","https://games.example/game/privacy/privacypolicy.html" };

        for( int i = 0; i < links.length; i++ )
        {
            // Calls the span directly instead of simulating a touch on the text.
            links[i].onClick( content );

            final AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
            final WebView web = page.findViewById( R.id.wv_webview );

            assertEquals( pages[i],shadowOf( web ).getLastLoadedUrl() );
            // Returning true means the client loads the new address in the same WebView, shown by
            // the last loaded URL.
            assertTrue( shadowOf( web ).getWebViewClient().shouldOverrideUrlLoading( web,"https://games.example/next.html" ) );
            assertEquals( "https://games.example/next.html",shadowOf( web ).getLastLoadedUrl() );
            assertEquals( "确定",page.getButton( DialogInterface.BUTTON_POSITIVE ).getText().toString() );

            page.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
            // Idling the main looper lets the posted dismissal run before the dialog state is
            // checked.
            shadowOf( Looper.getMainLooper() ).idle();
            assertFalse( page.isShowing() );
        }
    }
}
