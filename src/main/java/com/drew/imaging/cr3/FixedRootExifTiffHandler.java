/*
 * Runs the EXIF TIFF handling with a caller-chosen directory class as the root. setTiffMarker
 * ignores the marker value it is given and pushes that class every time. All other handling is
 * inherited from ExifTiffHandler.
 */
package com.drew.imaging.cr3;

import com.drew.lang.annotations.NotNull;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifTiffHandler;

/**
 * Pushes a fixed root directory in place of the marker-based directory, and otherwise
 * behaves like {@link ExifTiffHandler}.
 */
public final class FixedRootExifTiffHandler extends ExifTiffHandler
{
    @NotNull
    private final Class<? extends Directory> _rootClass;

    public FixedRootExifTiffHandler(@NotNull Metadata metadata, @NotNull Class<? extends Directory> rootClass)
    {
        super(metadata, null, 0);
        _rootClass = rootClass;
    }

    @Override
    public void setTiffMarker(int marker)
    {
        // Pushed for any marker value, so the root directory type depends only on the constructor
        // argument.
        pushDirectory(_rootClass);
    }
}
