/*
 * Holds nine views of a note editor screen, including a selectable note field and a topic list,
 * assigned once by the constructor.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotix.qr.code.reader.scanner.barcode.views.EditTextSelectable;

public final class NoteEditorBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final TextView title;
    public final EditText emailField;
    public final EditTextSelectable noteField;
    public final ConstraintLayout toolbar;
    public final LinearLayout sendButton;
    public final ImageView noAdsIcon;
    public final RecyclerView topicList;

    /**
     * Fifteen views are passed; copyIcon, caption, header, shareIcon, scroll and counterText are
     * not stored.
     */
    public NoteEditorBinding(ConstraintLayout root, ImageView backIcon, TextView title, EditText emailField,
            EditTextSelectable noteField, ImageView copyIcon, TextView caption, ConstraintLayout header,
            ImageView shareIcon, ConstraintLayout toolbar, LinearLayout sendButton, ImageView noAdsIcon,
            RecyclerView topicList, ScrollView scroll, TextView counterText) {
        this.root = root;
        this.backIcon = backIcon;
        this.title = title;
        this.emailField = emailField;
        // noteField is typed as EditTextSelectable rather than plain EditText, so callers must
        // pass that type.
        this.noteField = noteField;
        // header and toolbar are both ConstraintLayout, so only position decides which one is
        // kept; the tenth argument becomes toolbar.
        this.toolbar = toolbar;
        this.sendButton = sendButton;
        this.noAdsIcon = noAdsIcon;
        this.topicList = topicList;
    }
}
