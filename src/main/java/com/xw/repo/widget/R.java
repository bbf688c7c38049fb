package com.xw.repo.widget;

public final class R {
    private R() {}

    public static final class attr {
        public static final int bounceDelay = 0x7f040264;
        public static final int damping = 0x7f040343;
        public static final int disableBounce = 0x7f04034c;
        public static final int incrementalDamping = 0x7f0403f6;
        public static final int nestedScrollingEnabled = 0x7f0404bb;
        public static final int scrollOrientation = 0x7f040525;
        public static final int triggerOverScrollThreshold = 0x7f040618;

        private attr() {}
    }

    public static final class id {
        public static final int horizontal = 0x7f090201;
        public static final int vertical = 0x7f090510;

        private id() {}
    }

    public static final class styleable {
        public static final int[] BounceScrollView = {
            0x7f040264, 0x7f040343, 0x7f04034c, 0x7f0403f6, 0x7f0404bb,
            0x7f040525, 0x7f040618
        };
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;
        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;

        private styleable() {}
    }
}
