/*
 * R8 layer: the org.yaml.snakeyaml name on which R8 hosted app code; a typealias of its shim under
 * me.quanebex.r8.
 */
package org.yaml.snakeyaml.composer

typealias `Composer$1` = me.quanebex.r8.org.yaml.snakeyaml.composer.`Composer$1`
