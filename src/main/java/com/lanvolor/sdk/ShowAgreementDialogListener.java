package com.lanvolor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Opens the non-cancellable confirmation dialog after the user declines the agreement.
 */
public final class ShowAgreementDialogListener implements View.OnClickListener
{
    @Override
    public void onClick( final View v )
    {
        final Activity activity = UsplSdkCore.currentActivity;
        final int layoutId = R.layout.dialog_layout;
        final String message = UsplSdkCore.currentActivity.getString( R.string.cancel_dialog_msg );
        final String text1 = UsplSdkCore.currentActivity.getString( R.string.agree );
        final String text2 = UsplSdkCore.currentActivity.getString( R.string.decline );
        final View.OnClickListener l1 = new AgreeClickListener();
        final View.OnClickListener l2 = new CancelDialogListener();
        final View.OnClickListener l3 = new DialogCloseListener();
        // Width 330 dp and height 260 dp, converted to pixels by SizedDialog.
        final Dialog confirmDialog = new SizedDialog( activity,330.0f,260.0f,layoutId,R.style.dialog );

        final Button buttonOK = (Button) confirmDialog.findViewById( R.id.btn_positive );
        final Button buttonCancel = (Button) confirmDialog.findViewById( R.id.btn_negative );
        final ImageView dialogClose = (ImageView) confirmDialog.findViewById( R.id.dialog_close );
        final TextView messageText = (TextView) confirmDialog.findViewById( R.id.dialog_message );

        messageText.setText( message );
        buttonOK.setText( text1 );
        buttonCancel.setText( text2 );
        buttonOK.setOnClickListener( l1 );
        buttonCancel.setOnClickListener( l2 );
        dialogClose.setOnClickListener( l3 );

        // Stored statically so the three button listeners can cancel this same dialog.
        UsplSdkCore.dialog = confirmDialog;
        // Back and outside taps are blocked, so only the three buttons can close it.
        UsplSdkCore.dialog.setCancelable( false );
        UsplSdkCore.dialog.setCanceledOnTouchOutside( false );
        UsplSdkCore.dialog.show();

        // Hides the agreement panel behind the dialog without changing layout; the listeners
        // restore it.
        UsplSdkCore.protocolView.setVisibility( View.INVISIBLE );
    }
}
