package app.templates;

/**
 * Holds only a TextEditFragment reference and has no behaviour of its own.
 */
public final class CustomizeFragmentHolder {
    public final TextEditFragment fragment;

    public CustomizeFragmentHolder(TextEditFragment textEditFragment) {
        this.fragment = textEditFragment;
    }
}
