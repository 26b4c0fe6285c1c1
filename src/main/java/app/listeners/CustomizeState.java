/*
 * An unchanging holder that passes one editor's context to its category chip handlers.
 */
package app.listeners;

import androidx.fragment.app.FragmentTransaction;

import com.brinotix.qr.code.reader.scanner.barcode.activity.CustomizeActivity;

import java.util.ArrayList;

/**
 * The open editor's state that its category chips work on: the screen, the tab (0 colour, 1
 * template, 2 logo, 3 text), the four editor fragments in tab order and the last transaction.
 */
public final class CustomizeState {
    public final CustomizeActivity activity;
    public final int currentTab;
    /**
     * A raw ArrayList, so callers must cast its elements back to fragments.
     */
    public final ArrayList fragments;
    /**
     * The array reference is final but its slots are not, so a holder of this state can store a
     * new transaction in it.
     */
    public final FragmentTransaction[] transactions;

    public CustomizeState(CustomizeActivity activity, int currentTab, ArrayList fragments, FragmentTransaction[] transactions) {
        this.activity = activity;
        this.currentTab = currentTab;
        this.fragments = fragments;
        this.transactions = transactions;
    }
}
