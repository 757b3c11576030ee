/*
 * Manages one bind to the app's measurement service. connect sets connectionPending under the
 * instance lock, so a second attempt is refused while the first is running. Binder callbacks are
 * posted to the worker with no delay.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import app.measurement.task.ActionRunnable;

/**
 * Binds the measurement service for EventManager. The binder callbacks arrive on the main thread
 * and are handed to the worker: a connected service as kind 12, a lost one as kind 11.
 */
public class ServiceConnection implements android.content.ServiceConnection {
    public final EventManager client;
    public boolean connectionPending;

    public ServiceConnection(EventManager client) {
        this.client = client;
    }

    public void connect() {
        MeasurementApp app = client.app;
        // The flag is checked and set in one locked step, so two threads cannot both start a bind.
        synchronized (this) {
            if (connectionPending) {
                app.logger.verboseLog.log("Connection attempt already in progress");
                return;
            }
            connectionPending = true;
        }
        // bindService runs outside the lock. If it returns false, the flag is cleared so that a
        // later connect can try again.
        if (!app.context.bindService(MeasurementUtils.serviceIntent(app.context), this, Context.BIND_AUTO_CREATE)) {
            synchronized (this) {
                connectionPending = false;
            }
            app.logger.errorLog.log("Unable to bind to the measurement service");
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MeasurementApp app = client.app;
        // queryLocalInterface returns only an object in this process that implements the
        // descriptor. A null binder, or a non-local one, takes the failure path.
        IInterface service = binder == null ? null : binder.queryLocalInterface(MeasurementServiceProxy.DESCRIPTOR);
        if (service instanceof MeasurementServiceProxy) {
            app.taskExecutor.post(new ActionRunnable(this, (MeasurementServiceProxy) service), 0L);
            return;
        }
        synchronized (this) {
            connectionPending = false;
        }
        app.logger.errorLog.log(name, "Service connect failed to get IMeasurementService");
        // The bind itself worked but gave no usable interface, so it is released here.
        app.context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.app.taskExecutor.post(new ActionRunnable(this, name), 0L);
    }
}
