package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.views.EditTextSelectable;

/**
 * Holds the views of the note editor; noteField uses the app's selectable text field type rather
 * than a plain EditText.
 */
public final class NoteEditorBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView title;
    public final EditText hintField;
    public final EditTextSelectable noteField;
    public final ConstraintLayout toolbar;
    public final LinearLayout footerRow;
    public final ImageView menuIcon;
    public final RecyclerView noteList;

    /**
     * The copyIcon, caption, header, shareIcon, scroll and counterText views are accepted but not
     * stored. Arguments must follow this exact order.
     */
    public NoteEditorBinding(ConstraintLayout root, ImageView icon, TextView title, EditText hintField,
            EditTextSelectable noteField, ImageView copyIcon, TextView caption, ConstraintLayout header,
            ImageView shareIcon, ConstraintLayout toolbar, LinearLayout footerRow, ImageView menuIcon,
            RecyclerView noteList, ScrollView scroll, TextView counterText) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.hintField = hintField;
        this.noteField = noteField;
        this.toolbar = toolbar;
        this.footerRow = footerRow;
        this.menuIcon = menuIcon;
        this.noteList = noteList;
    }
}
