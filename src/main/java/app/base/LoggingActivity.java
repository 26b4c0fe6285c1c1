/*
 * Base activity that lets subclasses send Firebase Analytics events, each with a parameter
 * recording when it was logged; onCreate adds nothing beyond the superclass.
 */
package app.base;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Logs an analytics event stamped with the current time.
    public void logEvent(String event) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        // The time parameter uses two-digit day, month, year, hour (24-hour), minute and second
        // fields joined by hyphens, built fresh on every call in the default locale.
        params.putString("time", new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(new Date()));
        firebaseAnalytics.logEvent(event, params);
    }
}
