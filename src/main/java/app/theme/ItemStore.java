/*
 * One process-wide, mutable list of QrBatch items shared through a static field.
 */
package app.theme;

import app.qrcode.QrBatch;

import java.util.ArrayList;

public class ItemStore {
    public static ArrayList<QrBatch> items = new ArrayList<>();
}
