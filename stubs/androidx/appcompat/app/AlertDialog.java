package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for androidx.appcompat's AlertDialog, which no registry here serves: the platform's
 * own AlertDialog, built with a theme and a custom view.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private View view;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            dialog.setView(view);
            return dialog;
        }
    }
}
