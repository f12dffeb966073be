/*
 * A single callback, which A007GameOver overrides with an empty body.
 */
package com.dalsara.dalsara_lib.base;

/**
 * Told when the Google sign-in state changes.
 */
public interface BaseListenerSignIn {
	public void updateLayoutSignGoogle();
}
