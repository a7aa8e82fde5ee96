package ime;

import android.os.RemoteException;

/** The car's input service; keeps the IME callback handler set on it. */
public class CarInputService {
    public ImeCallbackHandler imeCallbackHandler;

    public void setImeCallbackHandler(ImeCallbackHandler handler) throws RemoteException {
        this.imeCallbackHandler = handler;
    }
}
