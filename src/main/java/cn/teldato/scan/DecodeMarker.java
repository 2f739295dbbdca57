package cn.teldato.scan;

/**
 * Marker interface.
 */

interface DecodeMarker {
}
