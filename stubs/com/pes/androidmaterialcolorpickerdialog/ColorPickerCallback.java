// Stand-in of the material colour picker's callback (no registry serves that library).
package com.pes.androidmaterialcolorpickerdialog;

public interface ColorPickerCallback {
    void onColorChosen(int color);
}
