/*
 * Sets one view's text from an array. Code 0 puts texts[1] into the hint, and any other code puts
 * texts[2] into the status. An array too short for the chosen index throws.
 */
package app.control;

public final class TextUpdateRunnable implements Runnable {
    public final int action;
    public final String[] texts;

    public TextUpdateRunnable(int action, String[] texts) {
        this.action = action;
        this.texts = texts;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ScreenController.binding.hintText.setText(texts[1]);
                break;
            default:
                ScreenController.binding.statusText.setText(texts[2]);
                break;
        }
    }
}
