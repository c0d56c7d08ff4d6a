package com.prototype.theguns.common.attachments;

import java.util.Collection;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A helper interface that allows the use of the attachment system
 */
public interface AttachmentContainer {
    /**
     * Returns the attachments active on the given stack; null by default
     *
     * @return List of {@link CompatibleAttachment}
     */
    @Deprecated
    default List<CompatibleAttachment<? extends AttachmentContainer>> getActiveAttachments(ItemStack stack) {
        return null;
    }

    /**
     * Returns a collection of all compatible attachments by category; null by default
     *
     * @return Collection of {@link CompatibleAttachment}
     */
    default Collection<CompatibleAttachment<? extends AttachmentContainer>> getCompatibleAttachments(AttachmentCategory... categories) {
        return null;
    }
}
