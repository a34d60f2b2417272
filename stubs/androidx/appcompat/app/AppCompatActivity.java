package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves: the
 * platform's own Activity, which holds every member that MainActivity calls.
 */
public class AppCompatActivity extends Activity {
}
