package c;

/** The owner of a back-pressed dispatcher (androidx ComponentActivity role). */
public class ComponentActivity implements OnBackPressedDispatcherOwner {
}
