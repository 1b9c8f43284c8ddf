/*
 * The class of the MediaGenerationStatus enum's Companion field. Nothing calls a member of it: Kotlin code that
 * stores a MediaGenerationStatus builds the enum's serializer itself.
 */
package me.quanebex.mediagen.model;

public final class MediaGenerationStatus$Companion {
}
