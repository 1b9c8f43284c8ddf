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
import kotlin.text.UStringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import me.quanebex.rikkahub.Screen$Debug$$ExternalSyntheticLambda0;

import org.slf4j.helpers.Util;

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

    private static final EnumEntries $ENTRIES = Util.enumEntries(values());

    public static final MediaGenerationStatus$Companion Companion = new MediaGenerationStatus$Companion();

    // Serializer is built on first use; the shared lambda class calls back into the $r8$lambda method.
    static final Lazy $cachedSerializer$delegate = UStringsKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Screen$Debug$$ExternalSyntheticLambda0((byte) 6));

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
