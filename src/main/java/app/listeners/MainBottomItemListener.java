package app.listeners;

import com.brinotix.qr.code.reader.scanner.barcode.activity.MainActivity;
import com.brinotix.qr.code.reader.scanner.barcode.views.BottomItem;

/**
 * Bottom bar item listener bound to MainActivity: a tapped tab shows its fragment.
 */
public final class MainBottomItemListener implements BottomItem.OnItemChangeListener {

    private final MainActivity activity;

    public MainBottomItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(BottomItem item) {
        activity.showTab(item.shownIndex);
    }
}
