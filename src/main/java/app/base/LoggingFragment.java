/*
 * Base fragment that lets subclasses send Firebase Analytics events stamped with the log time, the
 * same way the activity base does, but through the fragment's context.
 */
package app.base;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoggingFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Logs an analytics event stamped with the current time.
    public void logEvent(String event) {
        // Call only while the fragment is attached, since getContext() supplies the analytics
        // context and is null otherwise.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle params = new Bundle();
        params.putString("time", new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(new Date()));
        firebaseAnalytics.logEvent(event, params);
    }
}
