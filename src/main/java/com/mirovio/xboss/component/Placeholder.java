/*
 * Declares an empty class with no fields or methods at all.
 */
package com.mirovio.xboss.component;

public class Placeholder {
}
