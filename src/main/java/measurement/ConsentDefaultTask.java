package measurement;

/** Sends the stored consent of one kind (see ConsentUpdateTask) with a request built when it runs. */
public class ConsentDefaultTask extends ConsentUpdateTask {
    public ConsentDefaultTask(EventManager eventManager, int kind) {
        super(eventManager, null, kind);
    }
}
