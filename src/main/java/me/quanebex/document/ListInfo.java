/*
 * Immutable value giving a list paragraph's nesting level and whether it is numbered. Two
 * instances are equal exactly when both fields match, so it can be compared directly or used as a
 * map key.
 */
package me.quanebex.document;

public final class ListInfo {
    public final int level;
    public final boolean isNumbered;

    public ListInfo(int level, boolean isNumbered) {
        this.level = level;
        this.isNumbered = isNumbered;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ListInfo) {
            ListInfo info = (ListInfo) o;
            if (level == info.level && isNumbered == info.isNumbered) {
                return true;
            }
        }
        return false;
    }

    // The list number is always 1
    @Override
    public final int hashCode() {
        // The constant 1 is folded in after level and isNumbered, so equal objects still hash
        // alike; level 0 and unnumbered gives (0*31+1237)*31+1 = 38348.
        int result = (Integer.hashCode(level) * 31 + Boolean.hashCode(isNumbered)) * 31;
        return Integer.hashCode(1) + result;
    }

    @Override
    public final String toString() {
        return "ListInfo(level=" + level + ", isNumbered=" + isNumbered + ", number=1)";
    }
}
