package A3;

/** The system bars' style (Flutter's SystemChromeStyle); null leaves a part as it is. */
public class SystemChromeStyle {
    public Integer statusBarColor;
    // 1 dark icons, 2 light icons.
    public Integer statusBarIconBrightness;
    public Integer navigationBarColor;
    public Integer navigationBarIconBrightness;
}
