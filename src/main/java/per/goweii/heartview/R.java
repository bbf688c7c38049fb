package per.goweii.heartview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int heart_centerX = 0x7f0403b2;

    public static final int heart_centerY = 0x7f0403b3;

    public static final int heart_color = 0x7f0403b4;

    public static final int heart_edgeColor = 0x7f0403b5;

    public static final int heart_radius = 0x7f0403b6;

    public static final int heart_sizeBasic = 0x7f0403b7;

    public static final int heart_strokeColor = 0x7f0403b8;

    public static final int heart_strokeWidth = 0x7f0403b9;

    private attr() {}
  }

  public static final class id {
    public static final int height = 0x7f0901fb;

    public static final int none = 0x7f09030b;

    public static final int width = 0x7f090520;

    private id() {}
  }

  public static final class string {
    public static final int app_name = 0x7f100024;

    private string() {}
  }

  public static final class styleable {
    public static final int[] HeartView = new int[] {
        0x7f0403b2,
        0x7f0403b3,
        0x7f0403b4,
        0x7f0403b5,
        0x7f0403b6,
        0x7f0403b7,
        0x7f0403b8,
        0x7f0403b9
    };

    public static final int HeartView_heart_centerX = 0;

    public static final int HeartView_heart_centerY = 1;

    public static final int HeartView_heart_color = 2;

    public static final int HeartView_heart_edgeColor = 3;

    public static final int HeartView_heart_radius = 4;

    public static final int HeartView_heart_sizeBasic = 5;

    public static final int HeartView_heart_strokeColor = 6;

    public static final int HeartView_heart_strokeWidth = 7;

    private styleable() {}
  }
}
