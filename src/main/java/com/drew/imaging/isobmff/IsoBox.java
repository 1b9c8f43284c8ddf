/*
 * Reads one ISO-BMFF box header from a stream: the 32-bit size, the 4-character type, an optional
 * 64-bit size and an optional 16-byte UUID. Before each read, requireBytes checks that the header
 * stays within the parent's end. From the declared size it derives how many bytes follow the
 * header. A second constructor builds a box from values that are already known.
 */
package com.drew.imaging.isobmff;

import com.drew.lang.StreamReader;
import com.drew.lang.annotations.NotNull;
import com.drew.lang.annotations.Nullable;

import java.io.IOException;
import java.util.Arrays;

/**
 * One box header in an ISO-BMFF container.
 */
public final class IsoBox
{
    @NotNull public final String type;
    public final long size; // actual declared value; -1 = extends to container end

    /** 16-byte UUID for "uuid" type boxes; null otherwise. */
    @Nullable public final byte[] usertype;

    /** Payload size; -1 if unknown (box extends to end of container). */
    public final long payloadSize;

    public IsoBox(@NotNull StreamReader reader, long parentEnd) throws IOException
    {
        requireBytes(reader, parentEnd, 8);
        // A size of 1 means a 64-bit size follows the type. A size of 0 means the box runs to the
        // end of its parent. Any other value is the full box size, header included.
        long size32 = reader.getUInt32();
        String type = reader.getString(4);

        long headerSize = 8;
        long size;
        if (size32 == 1) {
            // 64-bit largesize follows.
            requireBytes(reader, parentEnd, 8);
            size = reader.getInt64();
            headerSize = 16;
            // A 64-bit box cannot be smaller than its own 16-byte header.
            if (size < 16) throw new IOException("Invalid large box size for type: " + type);
        } else if (size32 == 0) {
            // Box extends to end of parent.
            size = -1;
        } else {
            size = size32;
        }

        byte[] usertype = null;
        if ("uuid".equals(type)) {
            // Rejects a declared size too small to hold the UUID. Boxes of unknown size (-1) skip
            // this check.
            if (size != -1 && size - headerSize < 16) throw new IOException("Box size is too small for UUID header");
            requireBytes(reader, parentEnd, 16);
            usertype = reader.getBytes(16);
            headerSize += 16;
        }

        this.type = type;
        this.usertype = usertype;
        this.size = size;
        // Example: a uuid box with declared size 40 has a header of 8 + 16 = 24 bytes, so its
        // payloadSize is 16. A box with size32 1 and a 64-bit size of 100 has a 16-byte header, so
        // its payloadSize is 84.
        this.payloadSize = size == -1 ? -1 : size - headerSize;
    }

    public IsoBox(@NotNull String type, @Nullable byte[] usertype, long size, long payloadSize)
    {
        this.type = type;
        this.usertype = usertype;
        this.size = size;
        this.payloadSize = payloadSize;
    }

    public static void requireBytes(@NotNull StreamReader reader, long parentEnd, int count) throws IOException
    {
        // A parentEnd of -1 means the parent has no known end, so nothing is checked. Otherwise,
        // with the position at 100 and parentEnd at 104, only 4 bytes remain, and a request for 8
        // throws.
        if (parentEnd != -1 && parentEnd - reader.getPosition() < count) {
            throw new IOException("Box header extends beyond its container");
        }
    }

    public boolean usertypeMatches(@NotNull byte[] id)
    {
        // Compares by content. A box without a UUID never matches.
        return usertype != null && Arrays.equals(usertype, id);
    }
}
