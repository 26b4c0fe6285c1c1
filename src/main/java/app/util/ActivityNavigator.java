package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNavigator {
    public static ActivityNavigator instance;

    /**
     * Created lazily on the first call; the check is not synchronized.
     */
    public static ActivityNavigator getInstance() {
        if(instance == null) {
            instance = new ActivityNavigator();
        }

        return instance;
    }


    /**
     *
     * Helper method to start the new activity passed in from the current context.
     *
     * @param from source activity instance
     * @param to the activity to be started
     * @param killCaller whether or not it should kill the calling activity
     * */
    public void openActivity(Activity from, Class<?> to, boolean killCaller, int key, int position) {
        Intent intent = new Intent(from, to);
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        bundle.putInt("position", position);
        // Both ints are always put, so the started activity always receives both extras.
        intent.putExtras(bundle);
        from.startActivity(intent);

        // The caller is finished only after startActivity has been called.
        if(killCaller) {
            from.finish();
        }
    }
}
