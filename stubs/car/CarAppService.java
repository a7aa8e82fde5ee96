// Stand-in for the car host library's CarAppService (not served as a jar here): the service a car host binds to learn which CarActivity to show.
package car;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The app's car service: getCarActivity() names the car screen; binding hands the host this service. */
public abstract class CarAppService extends Service {

    public abstract Class<? extends CarActivity> getCarActivity();

    @Override
    public IBinder onBind(Intent intent) {
        return new HostBinder(this);
    }

    /** The binder a host receives. */
    public static final class HostBinder extends Binder {

        public final CarAppService service;

        public HostBinder(CarAppService service) {
            this.service = service;
        }
    }
}
