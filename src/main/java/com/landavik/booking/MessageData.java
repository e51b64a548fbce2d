/*
 * Immutable holder for a message's tag, header, body and two button titles, with each text given
 * as a StringKey rather than literal text.
 */
package com.landavik.booking;

import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

public class MessageData {

    private final String tag;
    private final @Nonnull StringKey header;
    private final @Nonnull StringKey body;
    private final StringKey primaryButtonTitle;
    private final StringKey secondaryButtonTitle;

    /**
     * Tag and secondary button title carry no Nonnull mark and are stored as given, null included.
     */
    public MessageData(String tag, @Nonnull StringKey header, @Nonnull StringKey body, @Nonnull StringKey primaryButtonTitle, StringKey secondaryButtonTitle) {
        this.tag = tag;
        this.header = header;
        this.body = body;
        this.primaryButtonTitle = primaryButtonTitle;
        this.secondaryButtonTitle = secondaryButtonTitle;
    }

    public String getTag() {
        return tag;
    }

    public @Nonnull StringKey getHeader() {
        return header;
    }

    public @Nonnull StringKey getBody() {
        return body;
    }

    public StringKey getPrimaryButtonTitle() {
        return primaryButtonTitle;
    }

    public StringKey getSecondaryButtonTitle() {
        return secondaryButtonTitle;
    }
}
