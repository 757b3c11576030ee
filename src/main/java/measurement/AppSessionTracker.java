package measurement;

import components.StartableComponent;

/** The session component; ChannelHandler (variant 26) starts and refreshes sessions through it. */
public class AppSessionTracker extends StartableComponent {
    public AppSessionTracker(MeasurementApp app) {
        super(app);
    }

    public void initializeComponent() {
        initialize();
    }
}
