/*
 * Static holder of glass programs, each wrapped through HazeGlassKt.lazyGlassProgram with its own
 * lambda, exposing the rim, continuous rim and overlapping rim programs as Lazy fields.
 */
package dev.chrisbanes.haze.glass;

import io.ktor.http.Cookie$$ExternalSyntheticLambda1;

import kotlin.Lazy;

public abstract class GlassDirectDrawPrograms {
    /**
     * Each exposed field is a Lazy, so callers read the program through its value rather than
     * holding it directly.
     */
    public static final Lazy rim$delegate = HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 12));
    public static final Lazy continuousRim$delegate;
    public static final Lazy overlappingRim$delegate;

    static {
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 13));
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 14));
        continuousRim$delegate = HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 15));
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 16));
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 17));
        overlappingRim$delegate = HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 18));
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 19));
        HazeGlassKt.lazyGlassProgram(new Cookie$$ExternalSyntheticLambda1((byte) 20));
    }
}
