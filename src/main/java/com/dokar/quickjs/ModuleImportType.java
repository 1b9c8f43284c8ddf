/*
 * Lists the kinds of content a module import can be loaded as.
 */
package com.dokar.quickjs;

public enum ModuleImportType {
    /**
     * JavaScript module.
     */
    Js,
    /**
     * Text file.
     */
    Text,
    /**
     * JSON file.
     */
    Json,
    /**
     * Binary file.
     */
    Bytes
}
