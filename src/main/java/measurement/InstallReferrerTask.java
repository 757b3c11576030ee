/*
 * Pairs a package name with a connection to the install-referrer service. When the system reports
 * the connection, the callback wraps the binder in a proxy. It then posts an action carrying this
 * task and the proxy, so the query runs on the worker rather than in the callback. Disconnection
 * is ignored.
 */
package measurement;

import android.content.ComponentName;
import android.os.IBinder;

import app.measurement.task.ActionRunnable;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;

/** Asks the app store's install-referrer service about a package once it is connected (kind 6). */
public class InstallReferrerTask {
    public final Connection connection;
    public final String packageName;

    public InstallReferrerTask(MeasurementApp app, String packageName) {
        this.connection = new Connection(app);
        this.packageName = packageName;
    }

    /** The connection to the install-referrer service. */
    public class Connection implements android.content.ServiceConnection {
        public final MeasurementApp app;

        Connection(MeasurementApp app) {
            this.app = app;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InstallReferrerTask task = InstallReferrerTask.this;
            app.taskExecutor.post(new ActionRunnable(task, new InstallReferrerServiceProxy(binder), task), 0L);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
