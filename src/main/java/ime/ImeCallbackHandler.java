package ime;

import car.input.CarStatusController;

/** The handler a CarInputService reports IME events to: the controller it was made for. */
public final class ImeCallbackHandler {
    public final CarStatusController controller;

    public ImeCallbackHandler(CarStatusController controller) {
        this.controller = controller;
    }
}
