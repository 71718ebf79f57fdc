/*
 * Empty interface with no constants or methods.
 */
package com.veltevio.utils;

public interface Constan {
}
