// Stand-in for Matisse (com.zhihu.matisse, the app's modified fork), written for this project.
package com.zhihu.matisse.internal.entity;

/** Where camera captures go: a FileProvider authority and a directory name. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
