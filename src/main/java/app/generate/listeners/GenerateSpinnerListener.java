package app.generate.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.GenerateBinding;
import com.brinotix.qr.code.reader.scanner.barcode.fragment.GenerateFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the password row (inputLayout2) only for the first two spinner entries.
 */
public final class GenerateSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final GenerateFragment fragment;


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A null view throws here, before the binding is touched.
        Intrinsics.checkNotNullParameter(view, "view");
        // Positions 0 and 1 show the password row. Every other position, such as 2, hides it.
        if (position == 0 || position == 1) {
            GenerateBinding binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.inputLayout2.setVisibility(View.VISIBLE);
            return;
        }
        GenerateBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.inputLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public GenerateSpinnerListener(GenerateFragment generateFragment){
        this.fragment = generateFragment;
    }
}
