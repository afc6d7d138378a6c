/*
 * Marker interface that declares no methods, so implementers owe nothing.
 */
package app.core.common.controller;

public interface FloatingWindowCallback {
}
