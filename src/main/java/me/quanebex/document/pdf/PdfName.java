/*
 * Wraps a PDF name as a PdfObject whose equality and hash depend only on the name string, so
 * separate instances with the same text match as map keys.
 */
package me.quanebex.document.pdf;

public final class PdfName implements PdfObject {
    public final String name;

    public PdfName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return (this == other) || ((other instanceof PdfName) && this.name.equals(((PdfName) other).name));
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "PdfName(name=" + name + ")";
    }
}
