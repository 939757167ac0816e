/*
 * Declares an empty public class with no fields or methods.
 */
package notification.base;

public class NotificationBase {
}
