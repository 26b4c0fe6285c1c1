/*
 * Sends a named Firebase Analytics event with a "time" parameter holding the local time, and also
 * writes the event name to the debug log.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AnalyticsLogger {
   public static final void logEvent(Context context, String eventName) {
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
      Bundle bundle = new Bundle();
      // Day/month/year with a 24-hour clock, in the default time zone and locale, using a
      // formatter built fresh on each call.
      String currentDate = (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date());
      bundle.putString("time", currentDate);
      Log.d("tagDataEvent", eventName);
      firebaseAnalytics.logEvent(eventName, bundle);
   }
}
