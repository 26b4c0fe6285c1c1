package app.templates;

/**
 * Holds only a TemplatesFragment2 reference and has no behaviour of its own.
 */
public final class CustomizeColorHolder {
    public final TemplatesFragment2 customize;

    public CustomizeColorHolder(TemplatesFragment2 templatesFragment2) {
        this.customize = templatesFragment2;
    }
}
