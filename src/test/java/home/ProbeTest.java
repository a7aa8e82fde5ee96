package home;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        try {
            LocalServerSocket server = new LocalServerSocket("minitouch");
            System.out.println("PROBE server ok");
            LocalSocket s = new LocalSocket();
            s.connect(new LocalSocketAddress("minitouch"));
            System.out.println("PROBE connect ok");
        } catch (Throwable t) {
            System.out.println("PROBE fail " + t);
            t.printStackTrace(System.out);
        }
    }
}
