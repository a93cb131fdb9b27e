/*
 * A contract for an object to report, through one boolean method, whether it wants interception.
 */
package app.damage.report;

public interface Interceptable {
    boolean shouldIntercept();
}
