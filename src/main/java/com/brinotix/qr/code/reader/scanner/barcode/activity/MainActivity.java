package com.brinotix.qr.code.reader.scanner.barcode.activity;

import app.base.LoggingActivity;

/**
 * The main screen with its four tabs: a shell until its own issue fills it.
 */
public class MainActivity extends LoggingActivity {
}
