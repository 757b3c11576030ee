package c;

/** Marks an activity that owns a back-pressed dispatcher (androidx OnBackPressedDispatcherOwner). */
public interface OnBackPressedDispatcherOwner {
}
