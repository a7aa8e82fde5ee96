/*
 * Turns touches on a SurfaceView, which shows the display scaled with its aspect ratio kept, into
 * accessibility gestures on the real display. It also watches window changes to notify the
 * launcher receiver. dispatchTouch picks one of three gesture modes. Each mode maps the touch with
 * mapToScreenPoint, which also writes lastX and lastY, and then builds strokes from the shared
 * static path, lastEventTime and currentStroke. The live service is published in instance on
 * connect and cleared on unbind, and no gesture is sent while it is null. All touch entry points
 * are static synchronized, so events from different threads are handled one at a time on the class
 * lock.
 */
package ru.telrotor.screentwoauto.services;

import app.util.PrefsStore;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.accessibility.AccessibilityEvent;

import app.common.Constants;

import app.util.ServiceStateChecker;

import ru.telrotor.screentwoauto.App;

import app.control.ScreenController;

public class SplitScreenService extends AccessibilityService {

    /**
     * Unrounded display coordinates of the most recent mapped touch. Only mapToScreenPoint writes
     * them, and the dispatchers read them right after mapping, so they hold the point just
     * returned.
     */
    public static double lastX;
    public static double lastY;

    /**
     * Event time of the last down or sent move; the swipe mode uses the gap from it as the start
     * delay of the next move stroke.
     */
    public static Long lastEventTime;
    /**
     * Package of the last activity seen by onAccessibilityEvent; it starts empty, so the first
     * activity with a non-empty package counts as a change.
     */
    public static String lastPackageName = "";

    /**
     * Set when the system connects the service and cleared on unbind; dispatchGesture needs the
     * live service, so each dispatcher returns without sending while this is null.
     */
    public static SplitScreenService instance = null;

    /**
     * Path of the gesture in progress, shared by all three modes; null means its down landed in a
     * bar, and later events of that gesture are ignored until the next down.
     */
    public static Path path = new Path();

    public static GestureDescription.Builder gestureBuilder;
    /**
     * Stroke recorded by the swipe and tap downs; the swipe up continues it.
     */
    public static GestureDescription.StrokeDescription currentStroke;

    /**
     * Checks that the service is enabled and reads the touch profile on every event, so a changed
     * setting applies to the next event; 0 selects the default mode, 1 swipe, 2 tap, and any other
     * value sends nothing.
     */
    public static synchronized void dispatchTouch(MotionEvent event, SurfaceView view, boolean userInput) {

        int d7Var=Constants.value;

        if (ServiceStateChecker.isAccessibilityServiceEnabled(App.instance)) {
            switch (new PrefsStore(App.instance).getInt(0, "profile_touch")){
                case 0:
                    dispatchDefaultGesture(event, view);
                    break;
                case 1:
                    dispatchSwipeGesture(event, view, userInput);
                    break;
                case 2:
                    dispatchTapGesture(event, view, userInput);
                    break;
            }
        }
    }

    /**
     * Down starts a new path at the mapped point and sends a 10 ms stroke after a 10 ms delay.
     * Each move appends its batched samples and the current point and sends the whole path again.
     * Points in the letterbox bars are dropped, and a dropped down drops its gesture.
     */
    public static synchronized void dispatchDefaultGesture(MotionEvent event, SurfaceView view) {

        int d71=Constants.value;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:

                TouchPoint point = mapToScreenPoint(event, view);
                // Every down starts a fresh path, and a second finger's down is treated like the
                // first down, so it restarts the gesture.
                path = new Path();
                path.moveTo(point.coordX, point.coordY);
                lastEventTime = event.getEventTime();

                if (point.coordX < 0 || point.coordY < 0) {path = null; return;}

                path.moveTo((float) lastX, (float) lastY);

                GestureDescription descriptionDown = new GestureDescription.Builder()
                        .addStroke(new GestureDescription.StrokeDescription(path, 10, 10))
                        .build();

                if (instance == null) {
                    return;
                }
                instance.dispatchGesture(descriptionDown, null, null);
                break;

            case MotionEvent.ACTION_MOVE:

                if (path == null) {
                    return;
                }
                TouchPoint currentPoint = mapToScreenPoint(event, view);
                if (currentPoint.coordX < 0 || currentPoint.coordY < 0) {
                    return;
                }
                long timeDiff = event.getEventTime() - lastEventTime;

                // Batched samples are mapped as the current point is, with the same scale, and
                // joined to the path so the stroke keeps one contour.
                double scale = Math.min(view.getWidth() * 1.0d / App.realSize.x, view.getHeight() * 1.0d / App.realSize.y);
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    // Example: with scale 0.5, a sample 10 view pixels left of the current touch
                    // lands 20 display pixels left of the mapped point.
                    float historicalX = (float) (currentPoint.coordX + (event.getHistoricalX(i) - event.getX()) / scale);
                    float historicalY = (float) (currentPoint.coordY + (event.getHistoricalY(i) - event.getY()) / scale);
                    path.lineTo(historicalX, historicalY);
                }

                int dd7=Constants.value;
                path.lineTo(currentPoint.coordX, currentPoint.coordY);

                GestureDescription.Builder builderMove = new GestureDescription.Builder();
                // The four-argument StrokeDescription constructor, which takes willContinue,
                // exists only from API 26, so below O no gesture is built or sent.
                GestureDescription descriptionMove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? builderMove.addStroke(new GestureDescription.StrokeDescription(path, 15, 2, true)).build()
                        : null;
                if (instance == null || descriptionMove == null) {
                    return;
                }
                instance.dispatchGesture(descriptionMove, null, null);
                // Updated only after a send, so a dropped sample leaves the earlier time in place.
                lastEventTime = event.getEventTime();
                break;
        }
    }

    /**
     * Down sends a 50 ms stroke at the mapped point. Each move sends the whole path so far as a
     * fresh 100 ms stroke, delayed by the time since the last event. For non-user input, the up
     * continues the down's stroke. Unlike the other modes, points past the right or bottom edge of
     * the display are dropped too.
     */
    public static synchronized void dispatchSwipeGesture(MotionEvent event, SurfaceView view, boolean userInput) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:

                TouchPoint point = mapToScreenPoint(event, view);
                path = new Path();
                path.moveTo(point.coordX, point.coordY);
                lastEventTime = event.getEventTime();
                float toX = point.coordX;
                float toY = point.coordY;

                // Points off the display come from touches in the letterbox bars of the view, and
                // the cleared path drops the rest of the gesture.
                if (toX < 0 || toY < 0 || toX >= App.realSize.x || toY >= App.realSize.y) {path = null; return;}

                path.moveTo((float) lastX, (float) lastY);

                // For non-user input, a zero-length segment is added at the touch point, so the
                // path holds a segment and not only moves.
                if (!userInput) {
                    path.lineTo((float) lastX, (float) lastY);
                }

                gestureBuilder = new GestureDescription.Builder();
                // Kept in currentStroke so that up can continue this stroke, so willContinue is
                // set; below O, where no stroke continues, the three-argument form is used.
                currentStroke = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new GestureDescription.StrokeDescription(path, 0, 50, true)
                        : new GestureDescription.StrokeDescription(path, 0, 50);
                GestureDescription gestureDescriptionDown = gestureBuilder.addStroke(currentStroke).build();

                if (instance == null) {
                    return;
                }
                instance.dispatchGesture(gestureDescriptionDown, null, null);
                break;

            case MotionEvent.ACTION_MOVE:

                if (path == null) {
                    return;
                }
                TouchPoint point2 = mapToScreenPoint(event, view);
                if (point2.coordX < 0 || point2.coordY < 0 || point2.coordX >= App.realSize.x || point2.coordY >= App.realSize.y) {
                    return;
                }

                // Example: events at 1000 and 1016 ms give a 16 ms start delay; a gap of zero or
                // less is replaced with 10 ms.
                long timeDiff = event.getEventTime() - lastEventTime;
                if (timeDiff <= 0) {
                    timeDiff = 10;
                }
                int xd7=Constants.value;
                // The path is not reset on move, so each stroke retraces every point since the
                // down.
                path.lineTo((float) point2.coordX, (float) point2.coordY);
                GestureDescription.Builder gestureBuilderMove = new GestureDescription.Builder();
                GestureDescription gestureDescriptionMove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? gestureBuilderMove.addStroke(new GestureDescription.StrokeDescription(path, timeDiff, 100, false)).build() : null;
                if (instance == null || gestureDescriptionMove == null) {
                    return;
                }
                instance.dispatchGesture(gestureDescriptionMove, null, null);
                lastEventTime = event.getEventTime();
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Up and cancel send a closing stroke only for non-user input, and only after a
                // kept press. For user input nothing more is dispatched.
                if (!userInput && path != null) {
                    // Called to set lastX and lastY to the lift point; both the move and the line
                    // below use them, which gives a zero-length end segment there.
                    TouchPoint point1 = mapToScreenPoint(event, view);
                    float toX1 = (float) lastX;
                    float toY1 = (float) lastY;

                    path.moveTo((float) lastX, (float) lastY);

                    path.lineTo((float) toX1, (float) toY1);

                    // continueStroke extends the down's stroke with a 3 ms piece after 45 ms and
                    // ends it; this needs currentStroke to have been built with willContinue,
                    // which the down sets from O onward.
                    GestureDescription gestureDescriptionUp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new GestureDescription.Builder().addStroke(currentStroke.continueStroke(path, 45, 3, false)).build() : null;
                    if (instance == null || gestureDescriptionUp == null) {
                        return;
                    }
                    instance.dispatchGesture(gestureDescriptionUp, null, null);
                }
                break;
        }
    }

    /**
     * Down only records the path start and currentStroke and sends nothing. Every later move, up
     * or cancel sends the path from the down point to the last mapped point as a 35 ms stroke
     * after a 90 ms delay. Points in the letterbox bars are dropped, and a dropped down drops its
     * gesture.
     */
    public static synchronized void dispatchTapGesture(MotionEvent event, SurfaceView view, boolean userInput) {

        int constantValue = Constants.value;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                TouchPoint point = mapToScreenPoint(event, view);
                path = new Path();
                path.moveTo(point.coordX, point.coordY);
                lastEventTime = event.getEventTime();
                float toX = point.coordX;
                float toY = point.coordY;

                if (toX < 0 || toY < 0) {path = null; return;}

                path.moveTo((float) lastX, (float) lastY);

                gestureBuilder = new GestureDescription.Builder();
                // willContinue follows userInput here.
                currentStroke = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new GestureDescription.StrokeDescription(path, 0, 90, userInput)
                        : new GestureDescription.StrokeDescription(path, 0, 90);
                GestureDescription gestureDescriptionDown = gestureBuilder.addStroke(currentStroke).build();
                if (instance == null) {
                    return;
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Called to set lastX and lastY; those values, not the returned point, give the
                // end of the segment.
                TouchPoint point1 = mapToScreenPoint(event, view);
                float toX1 = (float) lastX;
                float toY1 = (float) lastY;
                // Only negative ends are dropped here, and a null path means the down was not
                // kept.
                if (path == null || toX1 < 0 || toY1 < 0) {
                    return;
                }
                // One segment is appended per event, so the sent path runs from the down point
                // through each earlier move point to the latest one.
                path.lineTo(toX1, toY1);

                GestureDescription.Builder gestureBuilderMove = new GestureDescription.Builder();
                GestureDescription gestureDescriptionMove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? gestureBuilderMove.addStroke(new GestureDescription.StrokeDescription(path, 90, 35, false)).build() : null;
                if (instance == null || gestureDescriptionMove == null) {
                    return;
                }
                instance.dispatchGesture(gestureDescriptionMove, null, null);
                break;
        }
    }

    // Maps a touch on the view to display coordinates, keeping the aspect ratio.
    public static TouchPoint mapToScreenPoint(MotionEvent event, SurfaceView view) {

        Point point = App.realSize;
        int screenWidth = point.x;
        int screenHeight = point.y;

        double displayWidth = screenWidth;
        double displayHeight = screenHeight;

        double viewWidth = view.getWidth();
        double viewHeight = view.getHeight();

        double scaleX = viewWidth * 1.0d / displayWidth;
        double scaleY = viewHeight * 1.0d / displayHeight;

        // The smaller ratio is the one the display was fitted by; the other axis of the view gets
        // bars.
        double scale = Math.min(scaleX, scaleY);

        // Example: a 1920x1080 display in a 960x720 view gives scale 0.5, with 90-pixel bars top
        // and bottom; a touch at (100, 360) maps to (200, 540), and one at (480, 50) gives y =
        // -80, which callers drop.
        double inputX = (event.getX() - viewWidth / 2.0d) / scale + displayWidth / 2.0d;

        lastX = inputX;

        double inputY = (event.getY() - viewHeight / 2.0d) / scale + displayHeight / 2.0d;
        lastY = inputY;

        return new TouchPoint((float) inputX, (float) inputY);
    }

    /**
     * A point in display pixels; values below zero, or past the display size, come from touches in
     * the view's bars.
     */
    public static final class TouchPoint {

        /**
         * Stored as float because android.graphics.Path takes float coordinates.
         */
        public final float coordX;
        public final float coordY;
        public TouchPoint(float coordX, float coordY) {
            this.coordX = coordX;
            this.coordY = coordY;
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {

        // Preferences are read on every event. Only window state changes that carry both package
        // and class names are considered, and only while the return_launcher setting and
        // App.rotationSync are both on.
        boolean returnLauncher=new PrefsStore(App.instance).getBoolean("return_launcher", false);
        int dd9=Constants.value;
        if (!returnLauncher || !App.rotationSync || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null || event.getClassName() == null) {
            return;
        }
        PackageManager packageManager = getPackageManager();
        ComponentName componentName = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
        ActivityInfo activityInfo = null;
        // A class that is not a registered activity throws NameNotFoundException and leaves
        // activityInfo null, so the event is ignored and lastPackageName stays unchanged.
        try {
            activityInfo = packageManager.getActivityInfo(componentName, 0);
        }
        catch (PackageManager.NameNotFoundException ignored) {}

        boolean isActivity = activityInfo != null;

        // Acts only when the foreground package changes, so repeated window changes inside one app
        // trigger nothing.
        if (isActivity && !activityInfo.packageName.equals(lastPackageName)) {

            Intent launcherIntent;

            // When a second setting is on and the activity belongs to one specific package, the
            // receiver gets a matching action. onReceive is called directly, so it runs
            // synchronously here and not as a broadcast.
            boolean netflixEnabled=new PrefsStore(App.instance).getBoolean("netflex", false);
            if (netflixEnabled && activityInfo.packageName.equals("com.netflix.mediaclient")) {
                launcherIntent = new Intent("launcherReceiver");
                launcherIntent.putExtra("action", "netflix");
                ScreenController.launcherReceiver.onReceive(App.instance, launcherIntent);
             }

            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_HOME);

            // The home app is resolved on each change, so a new default launcher is picked up;
            // contains also matches any package whose name includes the launcher's.
            ResolveInfo resolveInfo = packageManager.resolveActivity(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
            String launcherPackageName = resolveInfo.activityInfo.packageName;

            if (activityInfo.packageName.contains(launcherPackageName)) {
                launcherIntent = new Intent("launcherReceiver");
                launcherIntent.putExtra("action", "showLauncher");
                ScreenController.launcherReceiver.onReceive(App.instance, launcherIntent);
            }
            lastPackageName = activityInfo.packageName;
        }
    }

    @Override
    public final void onInterrupt() {

    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Cleared before the base unbind, so the touch dispatchers stop sending to this service.
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        // Published after the base connect; from then on the static dispatchers can call
        // dispatchGesture on it.
        instance = this;
    }
}
