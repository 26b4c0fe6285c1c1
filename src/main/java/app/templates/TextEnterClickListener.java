/*
 * Only logs an event when the text entry view is clicked, choosing the event name from
 * useDefaultStyle; it changes no style and calls no callback.
 */
package app.templates;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TextEnterClickListener implements View.OnClickListener {
    public final TextEditFragment fragment;

    public TextEnterClickListener(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextEditFragment textEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(textEditFragment, "this$0");
        textEditFragment.logEvent(textEditFragment.useDefaultStyle ? "Logo_text_enter_text" : "Text_enter_text");
    }
}
