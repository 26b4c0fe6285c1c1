// Stand-in of Google Mobile Ads (the SDK cannot be had here): the error of a failed ad load (the
// stand-in fails a load whose ad unit id is empty).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
