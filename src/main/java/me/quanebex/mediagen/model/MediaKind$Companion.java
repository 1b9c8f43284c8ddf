/*
 * The class of the MediaKind enum's Companion field. Nothing calls a member of it: Kotlin code that
 * stores a MediaKind builds the enum's serializer itself.
 */
package me.quanebex.mediagen.model;

public final class MediaKind$Companion {
}
