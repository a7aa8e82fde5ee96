package app.view;

/**
 * Property animation state of one view (the value type of ViewSupport.propertyStates).
 */
public final class ViewPropertyState {
}
