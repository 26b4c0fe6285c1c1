/*
 * Keeps a TemplatesFragment reachable through one final field, fixed when the holder is built.
 */
package app.templates;

/**
 * Holds only a TemplatesFragment reference and has no behaviour of its own.
 */
public final class TemplatesFragmentHolder {
    public final TemplatesFragment fragment;

    public TemplatesFragmentHolder(TemplatesFragment templatesFragment) {
        this.fragment = templatesFragment;
    }
}
