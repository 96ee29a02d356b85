/*
 * A dialog prompting the user to enable a network connection. Its window setup matches the exit
 * dialog except for a fade-in animation. onCreate inflates the layout and applies the typeface,
 * bold on the header and both buttons. The setup button closes the dialog and opens the system
 * Wi-Fi settings screen through the context given to the constructor. Cancel just closes it.
 * Nothing is reported back to the caller.
 */
package daldetia.studio.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import daldetia.studio.barcelona.R;

public class DialogInternet extends Dialog {

    Typeface mTypeface;
    Context pContext;
    TextView tvHeader, tvSetup, tvMessage, tvCancel;

    public DialogInternet(Context context, Typeface typeface) {
        super(context);
        pContext = context;
        mTypeface = typeface;

        // This has to precede setContentView in onCreate, so it sits in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // A transparent background leaves only the inflated layout visible, with no default dialog
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(pContext.getResources().getColor(android.R.color.transparent)));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_FadeIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_internet);
        tvHeader = findViewById(R.id.tv_internet_header);
        tvSetup = findViewById(R.id.tv_internet_setting);
        tvCancel = findViewById(R.id.tv_internet_cancel);
        tvMessage = findViewById(R.id.tv_internet_msg);

        tvHeader.setTypeface(mTypeface, Typeface.BOLD);
        tvSetup.setTypeface(mTypeface, Typeface.BOLD);
        tvCancel.setTypeface(mTypeface, Typeface.BOLD);
        tvMessage.setTypeface(mTypeface);

        tvSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first so it is not left open over the settings screen when the
                // user returns.
                if(isShowing())
                    dismiss();
                // The launch goes through the context stored at construction rather than through
                // the dialog's own context.
                pContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });
    }
}
