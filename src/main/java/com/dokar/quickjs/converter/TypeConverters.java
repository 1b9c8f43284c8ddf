/*
 * Holds a list of converters and a map from Java classes to Kotlin classes. convert returns
 * without doing anything when the source and destination types are equal. When they differ it
 * always throws: a ClassCastException if converters holds any entry, otherwise a QuickJsException
 * naming both types.
 */
package com.dokar.quickjs.converter;

import com.dokar.quickjs.QuickJsException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class TypeConverters {
    public final ArrayList<Object> converters = new ArrayList<>();
    public final LinkedHashMap<Class<?>, KClass<?>> classTypeMap = new LinkedHashMap<>();

    public final void convert(Object src, KType srcType, KType dstType) {
        // Equal types need no conversion, so this check runs before the converter list is
        // consulted.
        if (srcType.equals(dstType)) return;
        for (Object converter : converters) {
            // No entry of this list can be used as a converter.
            throw new ClassCastException();
        }

        throw new QuickJsException("No such type converter to convert '" + srcType + "' to '" + dstType + "'", null);
    }
}
