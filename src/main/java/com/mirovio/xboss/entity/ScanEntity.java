/*
 * Empty type that carries only the Serializable marker and declares no fields or methods of its
 * own.
 */
package com.mirovio.xboss.entity;

import java.io.Serializable;

public class ScanEntity implements Serializable {
}
