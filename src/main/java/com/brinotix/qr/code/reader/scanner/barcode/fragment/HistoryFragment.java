/*
 * Shows the saved scan history as a list, or an empty-state view plus a native ad when there is
 * none. onCreateView finds every view and then calls loadHistory. loadHistory builds three fresh
 * lists and a HistoryAdapter, fills the lists from ListPrefs in reversed order, and hands off to
 * updateVisibility to choose the empty or filled layout and refresh the adapter. Tab and
 * delete-all clicks go to separate listener objects that receive this fragment, and
 * onHiddenChanged repeats the load each time the fragment is shown again.
 */
package com.brinotix.qr.code.reader.scanner.barcode.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;
import com.brinotix.qr.code.reader.scanner.barcode.activity.ResultActivity;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import app.base.LoggingFragment;
import app.customize.adapter.HistoryAdapter;
import app.prefs.ListPrefs;
import app.generate.listeners.HistoryScannedTabListener;
import app.generate.listeners.HistoryCreatedTabListener;
import app.generate.listeners.HistoryDeleteAllClickListener;
import app.generate.listeners.HistoryDeleteListener;
import app.util.ActivityNavigator;
import app.util.Dialogs;
import app.util.CodeUtils;
import app.supremo.ads.SupremoAds;

import java.util.ArrayList;
import java.util.Collections;

public final class HistoryFragment extends LoggingFragment {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public TextView noResultView;
    /**
     * Index-aligned with dateList and colorList: the same position in each refers to one history
     * entry, which is why all three are reversed together in loadHistory.
     */
    public ArrayList<String> resultList;
    public ArrayList<String> dateList;
    public ArrayList<String> colorList;
    public HistoryAdapter adapter;
    public LinearLayout deleteAllLayout;
    public View deleteAllBackground;
    public TextView scannedButton;
    public TextView createdButton;
    /**
     * Tab selector: DEFAULT_MODE opens results with code 2 and leaves onHiddenChanged on the
     * scanned load, while any other value opens them with code 3 and makes onHiddenChanged click
     * the created tab.
     */
    public int mode;
    public NativeAdUnitView nativeAdView;
    public FrameLayout adContainer;

    public final void loadHistory() {
        resultList = new ArrayList<>();
        dateList = new ArrayList<>();
        colorList = new ArrayList<>();
        // The adapter gets the lists while they are still empty; they are filled afterwards, and
        // the notifyDataSetChanged call in updateVisibility makes the rows appear.
        adapter = new HistoryAdapter(resultList, dateList, new HistoryAdapter.HistoryListener() {
            @Override
            public void onItemClick(int position) {
                logEvent("History_content_tap");
                CodeUtils.logResult(resultList.get(position));
                // The clicked position doubles as the index handed to ResultActivity; for example,
                // mode 0 and position 4 call openActivity with 2 and 4.
                if (mode == DEFAULT_MODE) {
                    ActivityNavigator.getInstance().openActivity(requireActivity(), ResultActivity.class, false, 2, position);
                } else
                    ActivityNavigator.getInstance().openActivity(requireActivity(), ResultActivity.class, false, 3, position);
            }

            @Override
            public void onDeleteClick(int position) {
                logEvent("History_delete_scan");
                // Nothing is removed here; the position travels inside HistoryDeleteListener,
                // which is given to the confirm dialog as its listener.
                Dialogs.showConfirm(requireActivity(), null, getString(R.string.delete_message_item),
                        getString(R.string.yes), getString(R.string.no), true, new HistoryDeleteListener(HistoryFragment.this, position));
            }

            // This callback does nothing; deletion goes through the confirmation in onDeleteClick.
            @Override
            public void onItemLongClick(int position) {
            }
        }, requireActivity());

        // The manager is vertical and not reversed, so display order comes only from the
        // Collections.reverse calls below.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Each list is reversed right after it is read, which keeps the three aligned; stored
        // results [a, b, c] with dates [d1, d2, d3] become [c, b, a] and [d3, d2, d1], so position
        // 0 pairs c with d3.
        resultList.addAll(ListPrefs.getInstance(requireContext()).getList("result_list_of_scanned"));
        Collections.reverse(resultList);
        dateList.addAll(ListPrefs.getInstance(requireContext()).getList("date_list_of_scanned"));
        Collections.reverse(dateList);
        colorList.addAll(ListPrefs.getInstance(requireContext()).getList("color_list_of_scanned"));
        Collections.reverse(colorList);
        updateVisibility();
    }

    public final void updateVisibility() {
        // An empty history shows the no-result text and the native ad and hides the list,
        // delete-all row and banner container; a filled history does the opposite and requests a
        // banner.
        if (resultList.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteAllLayout.setVisibility(View.GONE);
            deleteAllBackground.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.VISIBLE);
            if (nativeAdView != null)
                nativeAdView.setKey("QRscanner_QR-Native_1662984301877");
            adContainer.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteAllLayout.setVisibility(View.VISIBLE);
            deleteAllBackground.setVisibility(View.VISIBLE);
            nativeAdView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            if (adContainer != null)
                SupremoAds.instance.showBannerAd(requireActivity(), adContainer, "QRscanner_QR-banner_1662984103603");
        }
        // Runs in both branches, so the recycler redraws from the lists' current contents,
        // including right after loadHistory fills them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noResultView = rootView.findViewById(R.id.noResultView);
        deleteAllLayout = rootView.findViewById(R.id.deleteAll);
        deleteAllBackground = rootView.findViewById(R.id.deleteAll_bg);
        scannedButton = rootView.findViewById(R.id.scanned_res_btn);
        createdButton = rootView.findViewById(R.id.created_res_btn);
        nativeAdView = rootView.findViewById(R.id.native_ad);
        adContainer = rootView.findViewById(R.id.ad_view_container);

        // Every view must be found first, because loadHistory uses recyclerView and
        // updateVisibility touches the empty-state, delete-all and ad views.
        loadHistory();

        scannedButton.setOnClickListener(new HistoryScannedTabListener(HistoryFragment.this));
        createdButton.setOnClickListener(new HistoryCreatedTabListener(HistoryFragment.this));
        deleteAllLayout.setOnClickListener(new HistoryDeleteAllClickListener(HistoryFragment.this));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("History_opened");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Each reveal rebuilds the lists and the adapter from scratch, so entries saved while
            // the fragment was hidden appear.
            loadHistory();
            // loadHistory reads the scanned lists; the created tab reloads its own, which mode names.
            if (mode != DEFAULT_MODE) createdButton.performClick();
        }
    }
}
