// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.engine;

/** Thumbnail loader for the picker grid (the stand-in picker has no grid of its own). */
public interface ImageEngine {
}
