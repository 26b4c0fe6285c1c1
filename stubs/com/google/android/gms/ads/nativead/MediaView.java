// Stand-in of Google Mobile Ads (the SDK cannot be had here): the media of a native ad, a plain
// view of the ad's first image, scaled as set.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    private final ImageView image;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    /**
     * Only a still drawable is shown; the SDK's MediaView also plays video from the ad's media
     * content.
     */
    void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }
}
