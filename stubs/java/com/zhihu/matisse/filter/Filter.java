// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.filter;

/** A rule on picked items; the stand-in picker applies none. */
public abstract class Filter {
    public static final int K = 1024;
}
