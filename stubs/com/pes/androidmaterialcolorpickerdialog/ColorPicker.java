// Stand-in of the material colour picker dialog (no registry serves that library): red, green and
// blue sliders over a swatch of the colour, and an OK button that hands the colour to the callback.
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Has only sliders, a swatch and OK; the library's dialog also has a hex field, an alpha
 * constructor and enableAutoClose.
 */
public class ColorPicker extends Dialog {
    private final int[] rgb;
    private View swatch;
    private ColorPickerCallback callback;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        rgb = new int[]{red, green, blue};
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    public int getColor() {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(getContext());
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] tints = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar slider = new SeekBar(getContext());
            slider.setMax(255);
            slider.setProgress(rgb[i]);
            slider.setBackgroundColor(tints[i] & 0x40FFFFFF);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                    rgb[channel] = value;
                    swatch.setBackgroundColor(getColor());
                }
                @Override public void onStartTrackingTouch(SeekBar bar) {}
                @Override public void onStopTrackingTouch(SeekBar bar) {}
            });
            layout.addView(slider);
        }
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        // With a callback set, OK leaves the dialog open and the callback must dismiss it; the
        // library closes it itself only after enableAutoClose, which this class lacks.
        ok.setOnClickListener(v -> {
            if (callback != null) callback.onColorChosen(getColor());
            else dismiss();
        });
        layout.addView(ok);
        swatch.setBackgroundColor(getColor());
        setContentView(layout);
    }
}
