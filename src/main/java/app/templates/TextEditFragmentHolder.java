/*
 * Keeps a TextEditFragment reachable through one final field, fixed when the holder is built.
 */
package app.templates;

/**
 * Holds only a TextEditFragment reference and has no behaviour of its own.
 */
public final class TextEditFragmentHolder {
    public final TextEditFragment fragment;

    public TextEditFragmentHolder(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }
}
