/*
 * Defines the two serializable kinds of generated media, IMAGE and VIDEO. It keeps a fixed entry
 * list and builds its enum serializer lazily, the same way the status enum does.
 */
package me.quanebex.mediagen.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

@Serializable
public enum MediaKind {
    /**
     * Adding a constant here extends both values() and the serializer's accepted names.
     */
    IMAGE,
    VIDEO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final MediaKind$Companion Companion = new MediaKind$Companion();

    // Serializer is built on first use, through a reference to the $r8$lambda method.
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MediaKind::$r8$lambda$5Unwm_BOJT2MbYYj6lkQZ_dYgkk);

    public static KSerializer $r8$lambda$5Unwm_BOJT2MbYYj6lkQZ_dYgkk() {
        return createSerializer();
    }

    /**
     * Decoding a name that is not IMAGE or VIDEO fails rather than mapping to a default constant.
     */
    private static final KSerializer createSerializer() {
        return new EnumSerializer("me.quanebex.mediagen.model.MediaKind", values());
    }

    /**
     * Returns the one list built when the class loaded, never a new copy.
     */
    public static EnumEntries<MediaKind> getEntries() {
        return $ENTRIES;
    }
}
