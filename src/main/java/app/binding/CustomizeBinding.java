/*
 * Looks up every view of the customize screen once, in the constructor, from a root that is
 * already inflated. The two control bars and the two menus are separate views, so screen code can
 * switch between main mode and option mode by toggling visibility; the buttons and recycler lists
 * sit inside them. All fields are final, so a newly inflated layout needs a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

/**
 * Holds the customize screen's views (layout activity_customize). The main controls and main menu
 * show on the screen itself, the option controls and option menu while an editor is open.
 */
public final class CustomizeBinding {
    public final View root;
    public final View mainControls;
    public final Button backButton;
    public final Button saveButton;
    public final View optionControls;
    public final Button cancelButton;
    public final Button doneButton;
    public final TextView titleText;
    public final ImageView qrImage;
    public final View mainMenu;
    public final Button colorButton;
    public final Button templateButton;
    public final Button logoButton;
    public final Button textButton;
    public final View optionMenu;
    public final RecyclerView categoryList;
    public final RecyclerView optionsRecycler;

    /**
     * findViewById searches only under root and returns null for an id the layout lacks, so that
     * field is left null rather than failing here. A view of the wrong class fails at once with a
     * ClassCastException when it is assigned to its Button, ImageView or RecyclerView field.
     */
    public CustomizeBinding(View root) {
        this.root = root;
        this.mainControls = root.findViewById(R.id.customize_main_controls);
        this.backButton = root.findViewById(R.id.customize_back);
        this.saveButton = root.findViewById(R.id.customize_save);
        this.optionControls = root.findViewById(R.id.customize_option_controls);
        this.cancelButton = root.findViewById(R.id.customize_cancel);
        this.doneButton = root.findViewById(R.id.customize_done);
        this.titleText = root.findViewById(R.id.customize_title);
        this.qrImage = root.findViewById(R.id.customize_qr_image);
        this.mainMenu = root.findViewById(R.id.customize_main_menu);
        this.colorButton = root.findViewById(R.id.customize_color);
        this.templateButton = root.findViewById(R.id.customize_template);
        this.logoButton = root.findViewById(R.id.customize_logo);
        this.textButton = root.findViewById(R.id.customize_text);
        this.optionMenu = root.findViewById(R.id.customize_option_menu);
        this.categoryList = root.findViewById(R.id.customize_category_list);
        this.optionsRecycler = root.findViewById(R.id.customize_options_recycler);
    }
}
