/*
 * A serializable name and address pair for a place, both unset by default.
 */
package app.damage.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public String name;
    public String address;

}
