package com.prototype.theguns.common.attachments;

/**
 * this enumeration stores information about all possible weapon attachment types
 */
public enum AttachmentCategory {
    BULLET, SILENCER, GRIP, SCOPE, MAGAZINE;

    public static final AttachmentCategory[] values;

    static {
        values = values();
    }

    public static AttachmentCategory valueOf(int ordinal) {
        return values[ordinal];
    }
}
