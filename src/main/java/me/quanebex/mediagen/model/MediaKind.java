/*
 * Defines the two serializable kinds of generated media, IMAGE and VIDEO. It keeps a fixed entry
 * list and builds its enum serializer lazily, the same way the status enum does.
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
public enum MediaKind {
    /**
     * Adding a constant here extends both values() and the serializer's accepted names.
     */
    IMAGE,
    VIDEO;

    private static final EnumEntries $ENTRIES = Util.enumEntries(values());

    public static final MediaKind$Companion Companion = new MediaKind$Companion();

    // Serializer is built on first use; the shared lambda class calls back into the $r8$lambda method.
    static final Lazy $cachedSerializer$delegate = UStringsKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Screen$Debug$$ExternalSyntheticLambda0((byte) 9));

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
