package c;

/** The owner of a back-pressed dispatcher (androidx ComponentActivity role). */
public class a_2 implements b_2 {
}
