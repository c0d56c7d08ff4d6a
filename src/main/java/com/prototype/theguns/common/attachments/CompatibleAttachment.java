package com.prototype.theguns.common.attachments;

import com.prototype.theguns.common.items.ItemAttachment;

/**
 * This class is a wrapper for {@link ItemAttachment}, it allows to distinguish default attachments from others
 */
public final class CompatibleAttachment<T> {
    private final ItemAttachment<T> attachment;
    private final boolean isDefault;
    private boolean isPermanent;

    public CompatibleAttachment(ItemAttachment<T> attachment) {
        this(attachment, false);
    }

    public CompatibleAttachment(ItemAttachment<T> attachment, boolean isDefault) {
        this.attachment = attachment;
        this.isDefault = isDefault;
    }

    public ItemAttachment<T> getAttachment() {
        return this.attachment;
    }

    /**
     * @return true if the attachment is default, false otherwise
     */
    public boolean isDefault() {
        return this.isDefault;
    }

    public boolean isPermanent() {
        return this.isPermanent;
    }
}
