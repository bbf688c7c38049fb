// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.filter;

/** GIF size limits; accepted and ignored by the stand-in picker. */
public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
