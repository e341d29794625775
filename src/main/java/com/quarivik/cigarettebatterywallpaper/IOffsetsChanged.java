/*
 * Receives offset changes: fractional x/y offsets, their step sizes, and pixel offsets.
 */
package com.quarivik.cigarettebatterywallpaper;

public interface IOffsetsChanged {
    void offsetsChanged(float xOffset, float yOffset,
                                        float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
