/*
 * Immutable record of one manifest entry holding an id, an href and a media type. Equality and
 * hashing both use all three strings, so two entries match only when every field matches.
 */
package me.quanebex.document;

public final class ManifestItem {
    public final String id;
    public final String href;
    public final String mediaType;

    public ManifestItem(String id, String href, String mediaType) {
        this.id = id;
        this.href = href;
        this.mediaType = mediaType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ManifestItem) {
                ManifestItem item = (ManifestItem) o;
                if (id.equals(item.id) && href.equals(item.href) && mediaType.equals(item.mediaType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with factor 31, which keeps the hash consistent
        // with equals since both use the same three strings.
        int result = (id.hashCode() * 31 + href.hashCode()) * 31;
        return mediaType.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ManifestItem(id=" + id + ", href=" + href + ", mediaType=" + mediaType + ")";
    }
}
