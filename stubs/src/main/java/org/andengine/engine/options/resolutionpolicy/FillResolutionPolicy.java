/*
 * Stand-in for AndEngine (not served by any registry here): the policy that fills the whole
 * surface with the camera's view.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
