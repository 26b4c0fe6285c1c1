/*
 * Handles a tap on a font row. It logs an analytics event named after the font, then applies that
 * font's typeface to the text style selected in the TextEditFragment reached through the adapter's
 * listener, and sends the style back through that fragment's onTextSelected callback.
 */
package app.customize.adapter;

import android.view.View;

import app.model.FontItem;
import app.qrcode.TextStyle;
import app.templates.TextEditFragmentHolder;
import app.templates.TextEditFragment;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FontAdapter fontAdapter = this.adapter;
        int position = this.position;
        // useDefaultStyle chooses the event family: "Fonts_" when true, "Text_font_" otherwise. A font
        // name not listed logs nothing.
        if (fontAdapter.useDefaultStyle) {
            String eventName = null;
            // Names are matched exactly, so "Monofett" logs "Fonts_monofetti" in this branch but
            // "Text_font_monofett" in the other.
            String name = fontAdapter.fontItems.get(position).name;
            switch (name) {
                case "Shrikhand": eventName = "Fonts_shrikha"; break;
                case "Default": eventName = "Fonts_default"; break;
                case "Proxima Soft": eventName = "Fonts_proxima"; break;
                case "Monofett": eventName = "Fonts_monofetti"; break;
                case "Roboto Medium": eventName = "Fonts_roboto"; break;
                case "Carosello": eventName = "Fonts_caro"; break;
            }
            if (eventName != null) {
                fontAdapter.logEvent(eventName);
            }
        } else {
            String eventName = null;
            String name = fontAdapter.fontItems.get(position).name;
            switch (name) {
                case "Shrikhand": eventName = "Text_font_shrikha"; break;
                case "Default": eventName = "Text_font_default"; break;
                case "Proxima Soft": eventName = "Text_font_proxima"; break;
                case "Monofett": eventName = "Text_font_monofett"; break;
                case "Roboto Medium": eventName = "Text_font_roboto"; break;
                case "Carosello": eventName = "Text_font_carosello"; break;
            }
            if (eventName != null) {
                fontAdapter.logEvent(eventName);
            }
        }
        // The font applies to whatever style that fragment has selected at the moment of the
        // click.
        TextEditFragmentHolder textEditFragmentHolder = this.adapter.listener;
        FontItem font = this.adapter.fontItems.get(position);
        TextEditFragment fragment = textEditFragmentHolder.fragment;
        TextStyle textStyle = fragment.selectedStyle;
        // With no selected style the typeface is not stored, yet the callback below still runs and
        // receives null.
        if (textStyle != null) {
            textStyle.typeface = font.typeface;
        }
        // Passes the fragment's own useDefaultStyle, which may differ from the adapter's flag used
        // for logging above.
        fragment.onTextSelected.onTextSelected(textStyle, fragment.useDefaultStyle);
    }
}
