/*
 * Checked exception type that adds nothing to Exception itself.
 */
package app.study;

public class AppException extends Exception {

}
