/*
 * A confirmation dialog for leaving. The constructor sets up the window: no title bar, transparent
 * background, slide-up animation, and no dismissal on an outside touch. onCreate inflates the
 * layout, applies the given typeface and wires the two buttons. The yes button closes the dialog
 * and then calls the listener's onExit, so setOnDialogExit has to be called before the user can
 * tap it. The no button only closes the dialog.
 */
package daldetia.studio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import daldetia.studio.barcelona.R;

public class DialogExit extends Dialog {

    Typeface mTypeface;
    Context pContext;
    TextView tvHeader, tvMessage, tvYes, tvNo;
    OnDialogExit listener;

    public DialogExit(Context context, Typeface typeface) {
        super(context);
        pContext = context;
        mTypeface = typeface;

        // requestWindowFeature must run before setContentView, which happens later in onCreate, so
        // it is done here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(pContext.getResources().getColor(android.R.color.transparent)));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideUp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_exit);
        tvHeader = findViewById(R.id.tv_exit_header);
        tvMessage = findViewById(R.id.tv_dialog_exit_msg);
        tvYes = findViewById(R.id.tv_dialog_exit_ok);
        tvNo = findViewById(R.id.tv_dialog_exit_cancel);

        tvHeader.setTypeface(mTypeface, Typeface.BOLD);
        tvMessage.setTypeface(mTypeface);
        tvYes.setTypeface(mTypeface, Typeface.BOLD);
        tvNo.setTypeface(mTypeface, Typeface.BOLD);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the exit callback runs, and the isShowing check
                // skips dismiss when it is already gone.
                if (isShowing()) dismiss();
                listener.onExit();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });
    }

    public void setOnDialogExit(OnDialogExit listen) {
        listener = listen;
    }

    /**
     * Implemented by the host to act on a confirmed exit; only the yes button triggers it.
     */
    public interface OnDialogExit {
        void onExit();
    }
}
