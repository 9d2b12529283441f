package io.agora.rte.annotation

/**
 * Marks the public API and the wire classes, which keep their names.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Keep
