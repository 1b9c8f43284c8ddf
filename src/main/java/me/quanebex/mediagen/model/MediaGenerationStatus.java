/*
 * Defines seven serializable statuses for a media generation request, with QUEUED and RUNNING
 * listed before four end states and UNKNOWN. The entry list is built once when the class loads.
 * The serializer is built the first time the lazy delegate is read, which calls the bridging
 * static method and then createSerializer.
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
public enum MediaGenerationStatus {
    /**
     * Declaration order sets the ordinals and the order of values(), which both $ENTRIES and the
     * serializer copy.
     */
    QUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    CANCELLED,
    EXPIRED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final MediaGenerationStatus$Companion Companion = new MediaGenerationStatus$Companion();

    // Serializer is built on first use, through a reference to the $r8$lambda method.
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MediaGenerationStatus::$r8$lambda$lg4k_v1BE4jZeZt0zzHnDlPLIZI);

    /**
     * With PUBLICATION mode, threads reading the delegate at the same time may each run this, but
     * only one result is kept.
     */
    public static KSerializer $r8$lambda$lg4k_v1BE4jZeZt0zzHnDlPLIZI() {
        return createSerializer();
    }

    /**
     * EnumSerializer writes constants by name under this serial name, so renaming either changes
     * the stored form.
     */
    private static final KSerializer createSerializer() {
        return new EnumSerializer("me.quanebex.mediagen.model.MediaGenerationStatus", values());
    }

    public static EnumEntries<MediaGenerationStatus> getEntries() {
        return $ENTRIES;
    }
}
