/*
 * Builds a fixed list of twenty logo choices and hands it, with the host activity and the pick
 * listener, to LogoAdapter in a five-column grid. The list is rebuilt each time the view is
 * created, so every entry starts unselected again after the view is recreated. The fragment reuses
 * the templates layout and its recycler instead of a layout of its own.
 */
package app.templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import androidx.fragment.app.Fragment;

import app.customize.adapter.LogoAdapter;
import app.qrcode.QrFrame;
import app.callbacks.IndexSelectListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Grid of logos for the middle of the code, five per row. A pick is reported to logoListener.
 */
public final class LogosFragment extends Fragment {
    /**
     * Set only by the two-argument constructor. Both the grid's layout manager and the adapter
     * read it.
     */
    public CustomizeActivity activity;
    public IndexSelectListener logoListener;

    /**
     * The empty constructor lets the system recreate the fragment. In that case activity and
     * logoListener stay null.
     */
    public LogosFragment() {
    }

    public LogosFragment(CustomizeActivity customizeActivity, IndexSelectListener indexSelectListener) {
        this.activity = customizeActivity;
        this.logoListener = indexSelectListener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_templates, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The layout must contain templates_recycler. There is no null check, so a missing view
        // fails at setLayoutManager.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.templates_recycler);
        // Five spans: the twenty entries fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 5));
        CustomizeActivity customizeActivity = this.activity;
        // LogoAdapter receives this list with logoListener. A null activity or listener left by
        // the no-argument constructor is passed through as is.
        ArrayList<QrFrame> arrayList = new ArrayList<>();
        // The first two entries carry the plain values 1 and 2 rather than drawable ids. All
        // twenty entries start unselected.
        arrayList.add(new QrFrame(1, false));
        arrayList.add(new QrFrame(2, false));
        // logo1 to logo18 follow in order, so position p from 2 upward holds logo(p-1). Example:
        // position 5 is logo4.
        arrayList.add(new QrFrame(R.drawable.logo1, false));
        arrayList.add(new QrFrame(R.drawable.logo2, false));
        arrayList.add(new QrFrame(R.drawable.logo3, false));
        arrayList.add(new QrFrame(R.drawable.logo4, false));
        arrayList.add(new QrFrame(R.drawable.logo5, false));
        arrayList.add(new QrFrame(R.drawable.logo6, false));
        arrayList.add(new QrFrame(R.drawable.logo7, false));
        arrayList.add(new QrFrame(R.drawable.logo8, false));
        arrayList.add(new QrFrame(R.drawable.logo9, false));
        arrayList.add(new QrFrame(R.drawable.logo10, false));
        arrayList.add(new QrFrame(R.drawable.logo11, false));
        arrayList.add(new QrFrame(R.drawable.logo12, false));
        arrayList.add(new QrFrame(R.drawable.logo13, false));
        arrayList.add(new QrFrame(R.drawable.logo14, false));
        arrayList.add(new QrFrame(R.drawable.logo15, false));
        arrayList.add(new QrFrame(R.drawable.logo16, false));
        arrayList.add(new QrFrame(R.drawable.logo17, false));
        arrayList.add(new QrFrame(R.drawable.logo18, false));
        // The adapter is built last, so the grid receives all twenty items at once.
        recyclerView.setAdapter(new LogoAdapter(customizeActivity, arrayList, this.logoListener));
    }
}
