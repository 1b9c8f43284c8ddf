/*
 * Identifies an indirect PDF object by its object number and generation. Two references are equal
 * only when both numbers match.
 */
package me.quanebex.document.pdf;

public final class PdfRef implements PdfObject {
    public final int num;
    public final int gen;

    public PdfRef(int num, int gen) {
        this.num = num;
        this.gen = gen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PdfRef)) return false;
        PdfRef ref = (PdfRef) other;
        return num == ref.num && gen == ref.gen;
    }

    @Override
    public int hashCode() {
        // Example: object 12 with generation 0 hashes to 372, and equal references always hash
        // alike.
        return num * 31 + gen;
    }

    @Override
    public String toString() {
        return "PdfRef(num=" + num + ", gen=" + gen + ")";
    }
}
